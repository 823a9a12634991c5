/*
 * Converts points and bounds between the Google Maps model types and the app's own map model,
 * field by field.
 */
package app.map.overlay;

import app.map.model.PointLatLng;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public abstract class MapExtensionsKt
{
  public static final LatLng toLatLng(PointLatLng point)
  {
    return new LatLng(point.getLat(), point.getLng());
  }
  
  public static final app.map.model.LatLngBounds toMapBounds(LatLngBounds bounds)
  {
    Object companion = app.map.model.LatLngBounds.Companion;
    LatLng northeast = bounds.northeast;
    PointLatLng northeastPoint = toMapPoint(northeast);
    LatLng southwest = bounds.southwest;
    PointLatLng southwestPoint = toMapPoint(southwest);
    return new app.map.model.LatLngBounds(northeastPoint, southwestPoint);
  }
  
  public static final LatLngBounds toLatLngBounds(app.map.model.LatLngBounds bounds)
  {
    // Min values form the southwest corner and max values the northeast one; for example lat 10 to
    // 30 and long 20 to 40 give southwest (10, 20) and northeast (30, 40).
    return new LatLngBounds(new LatLng(bounds.getMinLat(), bounds.getMinLong()), new LatLng(bounds.getMaxLat(), bounds.getMaxLong()));
  }
  
  public static final PointLatLng toMapPoint(LatLng latLng)
  {
    return new PointLatLng(latLng.latitude, latLng.longitude);
  }
}
