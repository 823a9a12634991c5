package app.map.overlay;

import J3.i_2;

import L3.s_2;

import app.map.model.PointLatLng;

import com.google.android.gms.maps.model.LatLng;

import eu.syrelio.features.map.MapViewHolder;
import eu.syrelio.features.map.VisibleRegion;

public final class VisibleRegionProvider
  implements MapViewHolder
{
  private final i_2 projection;
  
  public VisibleRegionProvider(i_2 projection)
  {
    this.projection = projection;
  }
  
  @Override
  public VisibleRegion getMapView()
  {
    // The region is read from the projection on every call and never cached.
    s_2 region = this.projection.a();
    LatLng corner = region.c;
    PointLatLng farLeft = MapExtensionsKt.toMapPoint(corner);
    corner = region.d;
    PointLatLng farRight = MapExtensionsKt.toMapPoint(corner);
    corner = region.a;
    PointLatLng nearLeft = MapExtensionsKt.toMapPoint(corner);
    corner = region.b;
    // The corners go to VisibleRegion in the order c, d, a, b, and the first three are named
    // farLeft, farRight and nearLeft here.
    return new VisibleRegion(farLeft, farRight, nearLeft, MapExtensionsKt.toMapPoint(corner));
  }
}
