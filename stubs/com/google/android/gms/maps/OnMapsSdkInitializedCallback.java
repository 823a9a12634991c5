// Stand-in for Google Maps' OnMapsSdkInitializedCallback (com.google.android.gms:play-services-maps).
package com.google.android.gms.maps;

public interface OnMapsSdkInitializedCallback {
    void onMapsSdkInitialized(MapsInitializer.Renderer renderer);
}
