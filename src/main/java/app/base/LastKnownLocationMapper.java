package app.base;

import app.maps.LocationResponse;

import eu.syrelio.data.LastKnownLocation;

public abstract class LastKnownLocationMapper {
    public static final LastKnownLocation toLastKnownLocation(LocationResponse.LocationFix fix) {
        return buildLastKnownLocation(fix);
    }

    /**
     * Copies latitude, longitude and the fix's accuracy radius. A fix whose position is null throws
     * NullPointerException.
     */
    private static LastKnownLocation buildLastKnownLocation(LocationResponse.LocationFix fix) {
        return new LastKnownLocation(fix.getPosition().getLatitude(), fix.getPosition().getLongitude(), fix.getAccuracy());
    }
}
