// Stand-in for Google Maps' BitmapDescriptor (com.google.android.gms:play-services-maps): the image
// of a marker. Here it keeps the bitmap, drawable resource or default-marker hue it was made from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;
    final int resourceId;
    final float hue;

    BitmapDescriptor(Bitmap bitmap, int resourceId, float hue) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.hue = hue;
    }

    /** The bitmap this descriptor was made from, or null. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The drawable resource this descriptor was made from, or 0. */
    public int getResourceId() {
        return resourceId;
    }

    public float getHue() {
        return hue;
    }
}
