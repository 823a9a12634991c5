// Stand-in for Google Maps' LocationSource (com.google.android.gms:play-services-maps): a source of
// the "my location" positions the map shows.
package com.google.android.gms.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
