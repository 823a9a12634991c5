/*
 * Function reference bound to a LocationRepository that maps each Android Location to a
 * LocationResponse through the repository's static accessor. The receiver is cast to
 * LocationRepository on every call. The repository's constructor applies it to its continuous
 * update stream.
 */
package app.maps;

import android.location.Location;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class LocationMapperRef extends FunctionReferenceImpl implements Function1 {

  LocationMapperRef(Object obj) {
    super(1, obj, LocationRepository.class, "mapToUserLocation",
        "mapToUserLocation(Landroid/location/Location;)Leu/syrelio/features/maps/LocationResponse;", 0);
  }

  @Override
  public Object invoke(Object obj) {
    return mapPassiveLocation((Location) obj);
  }

  public final LocationResponse mapPassiveLocation(Location p0) {
    Intrinsics.checkNotNullParameter(p0, "p0");
    return LocationRepository.access$mapToUserLocation((LocationRepository) receiver, p0);
  }
}
