package app.maps;

import android.location.Location;

import functions.l_2;

import tb.k_2;
import tb.n_2;

/**
 * Forwards each passive Location to the repository's mapToUserLocation, bound to the repository
 * passed in.
 */
final class LocationMapperRef extends k_2 implements l_2 {

  LocationMapperRef(Object obj) {
    super(1, obj, LocationRepository.class, "mapToUserLocation",
        "mapToUserLocation(Landroid/location/Location;)Leu/syrelio/features/maps/UserLocation;", 0);
  }

  @Override
  public Object k(Object obj) {
    return mapPassiveLocation((Location) obj);
  }

  public final UserLocation mapPassiveLocation(Location p0) {
    n_2.f(p0, "p0");
    return LocationRepository.access$mapToUserLocation((LocationRepository) b_5, p0);
  }
}
