// Stand-in for Google Maps' MapsInitializer (com.google.android.gms:play-services-maps). There is no
// renderer to load: the stand-in map draws itself, and reports the renderer that was asked for
// (LATEST unless LEGACY was asked) on the main thread, as the real SDK does.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MapsInitializer {
    public enum Renderer {
        LEGACY,
        LATEST
    }

    private static Renderer renderer;

    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        if (renderer == null) {
            renderer = Renderer.LATEST;
        }
        return 0;
    }

    public static synchronized int initialize(Context context, Renderer preferredRenderer,
                                              final OnMapsSdkInitializedCallback callback) {
        if (renderer == null) {
            renderer = preferredRenderer == Renderer.LEGACY ? Renderer.LEGACY : Renderer.LATEST;
        }
        final Renderer chosen = renderer;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapsSdkInitialized(chosen));
        }
        return 0;
    }
}
