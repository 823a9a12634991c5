// Stand-in for Google Play services' LocationAvailability (com.google.android.gms:play-services-location):
// whether the fused location stand-in can currently deliver locations.
package com.google.android.gms.location;

public final class LocationAvailability {
    private final boolean available;

    LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }
}
