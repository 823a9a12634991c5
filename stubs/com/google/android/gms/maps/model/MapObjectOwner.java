// Stand-in plumbing (no real counterpart): the stand-in GoogleMap that holds the markers and
// polylines it added, told when one changes or is removed so it can redraw or drop it.
package com.google.android.gms.maps.model;

public interface MapObjectOwner {
    void onObjectChanged(Object object);

    void onObjectRemoved(Object object);
}
