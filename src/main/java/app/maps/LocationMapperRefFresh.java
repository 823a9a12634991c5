package app.maps;

import android.location.Location;

import functions.l_2;

import tb.k_2;
import tb.n_2;

/**
 * Forwards each current Location to the repository's mapToUserLocation. This is the same mapping
 * the passive updates use.
 */
final class LocationMapperRefFresh extends k_2 implements l_2 {

  LocationMapperRefFresh(Object obj) {
    super(1, obj, LocationRepository.class, "mapToUserLocation",
        "mapToUserLocation(Landroid/location/Location;)Leu/syrelio/features/maps/UserLocation;", 0);
  }

  @Override
  public Object k(Object obj) {
    return mapCurrentLocation((Location) obj);
  }

  public final UserLocation mapCurrentLocation(Location p0) {
    n_2.f(p0, "p0");
    return LocationRepository.access$mapToUserLocation((LocationRepository) b_5, p0);
  }
}
