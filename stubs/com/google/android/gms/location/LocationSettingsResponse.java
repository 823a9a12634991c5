// Stand-in for Google Play services' LocationSettingsResponse (com.google.android.gms:play-services-location):
// a successful settings check.
package com.google.android.gms.location;

public class LocationSettingsResponse {
    private final LocationSettingsStates states;

    public LocationSettingsResponse(LocationSettingsStates states) {
        this.states = states;
    }

    public LocationSettingsStates getLocationSettingsStates() {
        return states;
    }
}
