// Stand-in for Google Maps' Dot (com.google.android.gms:play-services-maps): a dot of a stroke pattern.
package com.google.android.gms.maps.model;

public final class Dot extends PatternItem {
    public Dot() {
        super(1, null);
    }
}
