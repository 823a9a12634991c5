/*
 * Converts a platform Location or an order Address into the map's PointLatLng, and a Location that
 * has a horizontal accuracy into a LocatedPoint carrying position and accuracy.
 */
package app.delegate;

import android.location.Location;

import androidx.annotation.NonNull;

import app.map.model.LocatedPoint;
import app.map.model.LocatedPointKt;
import app.map.model.PointLatLng;

import eu.syrelio.api.model.order.Address;

public abstract class LocationKt {
    @NonNull
    public static final PointLatLng toLatLng(@NonNull Location $this$toLatLng) {
        return new PointLatLng($this$toLatLng.getLatitude(), $this$toLatLng.getLongitude());
    }

    @NonNull
    public static final PointLatLng toLatLng(@NonNull Address $this$toLatLng) {
        return new PointLatLng($this$toLatLng.getLatitude(), $this$toLatLng.getLongitude());
    }

    @NonNull
    public static final LocatedPoint toLocationAccuracy(@NonNull Location $this$toLocationAccuracy) {
        // A Location without accuracy is rejected with IllegalStateException rather than given a
        // default, so callers must check hasAccuracy when a fix may lack it.
        if (!$this$toLocationAccuracy.hasAccuracy()) {
            String strValueOf = String.valueOf(Location.class);
            StringBuilder sb = new StringBuilder(String.valueOf(strValueOf).length() + 112);
            sb.append(strValueOf);
            sb.append(" instance has no horizontal accuracy. (Location.hasAccuracy() returned false) Refusing to create an instance of ");
            sb.append(LocatedPoint.class);
            throw new IllegalStateException(sb.toString().toString());
        }
        // getAccuracy gives the horizontal accuracy in metres, passed with the converted latitude
        // and longitude.
        return LocatedPointKt.locatedPoint(toLatLng($this$toLocationAccuracy), $this$toLocationAccuracy.getAccuracy());
    }
}
