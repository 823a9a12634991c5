// Stand-in for Google Maps' CameraUpdate (com.google.android.gms:play-services-maps): a camera
// change made by CameraUpdateFactory, worked out against the map's state when it is applied.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Change {
        CameraPosition apply(GoogleMap map, CameraPosition current);
    }

    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    CameraPosition applyTo(GoogleMap map, CameraPosition current) {
        return change.apply(map, current);
    }
}
