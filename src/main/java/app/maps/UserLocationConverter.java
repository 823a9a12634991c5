/*
 * Converts a LocationFix into a LocatedPoint that carries its coordinates and accuracy. The
 * timestamp and precision are dropped.
 */
package app.maps;

import app.map.model.LocatedPoint;
import app.map.model.LocatedPointKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class UserLocationConverter {

  public static final LocatedPoint toLocationUpdate(LocationResponse.LocationFix fix) {
    Intrinsics.checkNotNullParameter(fix, "<this>");
    return LocatedPointKt.locatedPoint(fix.getLatLng(), fix.getAccuracy());
  }
}
