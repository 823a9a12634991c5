/*
 * Supplies the map's currently visible area, read from the Projection given at construction, as
 * the app's VisibleRegion.
 */
package app.map.overlay;

import com.google.android.gms.maps.Projection;


import app.map.model.PointLatLng;

import com.google.android.gms.maps.model.LatLng;

import eu.syrelio.features.map.MapViewHolder;
import eu.syrelio.features.map.VisibleRegion;

public final class VisibleRegionProvider
  implements MapViewHolder
{
  private final Projection projection;
  
  public VisibleRegionProvider(Projection projection)
  {
    this.projection = projection;
  }
  
  @Override
  public VisibleRegion getMapView()
  {
    // The region is read anew on each call, and its four corners are converted one by one and
    // passed in the order far left, far right, near left, near right.
    com.google.android.gms.maps.model.VisibleRegion region = this.projection.getVisibleRegion();
    LatLng corner = region.farLeft;
    PointLatLng farLeft = MapExtensionsKt.toMapPoint(corner);
    corner = region.farRight;
    PointLatLng farRight = MapExtensionsKt.toMapPoint(corner);
    corner = region.nearLeft;
    PointLatLng nearLeft = MapExtensionsKt.toMapPoint(corner);
    corner = region.nearRight;
    return new VisibleRegion(farLeft, farRight, nearLeft, MapExtensionsKt.toMapPoint(corner));
  }
}
