package app.maps;

import app.map.model.LocatedPoint;
import model.LocatedPointKt;

import tb.n_2;

public abstract class UserLocationConverter {

  /**
   * Keeps only position and accuracy. The timestamp and precision are dropped.
   */
  public static final LocatedPoint toLocationUpdate(UserLocation.LocationFix fix) {
    n_2.f(fix, "<this>");
    return LocatedPointKt.locatedPoint(fix.getLatLng(), fix.getAccuracy());
  }
}
