// Stand-in for Google Play services' LocationSettingsStates (com.google.android.gms:play-services-location):
// which location providers are present and switched on, as Android's LocationManager reports them.
package com.google.android.gms.location;

public final class LocationSettingsStates {
    private final boolean gpsUsable;
    private final boolean networkLocationUsable;
    private final boolean gpsPresent;
    private final boolean networkLocationPresent;

    public LocationSettingsStates(boolean gpsUsable, boolean networkLocationUsable, boolean bleUsable,
                                  boolean gpsPresent, boolean networkLocationPresent, boolean blePresent) {
        this.gpsUsable = gpsUsable;
        this.networkLocationUsable = networkLocationUsable;
        this.gpsPresent = gpsPresent;
        this.networkLocationPresent = networkLocationPresent;
    }

    public boolean isGpsUsable() {
        return gpsUsable;
    }

    public boolean isNetworkLocationUsable() {
        return networkLocationUsable;
    }

    public boolean isLocationUsable() {
        return gpsUsable || networkLocationUsable;
    }

    public boolean isGpsPresent() {
        return gpsPresent;
    }

    public boolean isNetworkLocationPresent() {
        return networkLocationPresent;
    }

    public boolean isLocationPresent() {
        return gpsPresent || networkLocationPresent;
    }

    /**
     * The constructor drops its BLE arguments, so both BLE checks give false whatever was passed,
     * where the Play services class reports them.
     */
    public boolean isBleUsable() {
        return false;
    }

    public boolean isBlePresent() {
        return false;
    }
}
