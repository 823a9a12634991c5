/*
 * Does the same mapping as the reference on the update stream, but lastKnownLocation creates it
 * for the one-shot current reading. Each Location is cast, null-checked and passed to the
 * repository's private mapper through the static accessor.
 */
package app.maps;

import android.location.Location;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class LocationMapperRefFresh extends FunctionReferenceImpl implements Function1 {

  LocationMapperRefFresh(Object obj) {
    super(1, obj, LocationRepository.class, "mapToUserLocation",
        "mapToUserLocation(Landroid/location/Location;)Leu/syrelio/features/maps/LocationResponse;", 0);
  }

  @Override
  public Object invoke(Object obj) {
    return mapCurrentLocation((Location) obj);
  }

  public final LocationResponse mapCurrentLocation(Location p0) {
    Intrinsics.checkNotNullParameter(p0, "p0");
    return LocationRepository.access$mapToUserLocation((LocationRepository) receiver, p0);
  }
}
