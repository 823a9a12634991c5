// Stand-in for Google Places' Places (com.google.android.libraries.places:places). There is no Places
// service here: the client answers from Android's Geocoder (which Robolectric's ShadowGeocoder can
// feed). A query's predictions are the addresses Geocoder.getFromLocationName finds; fetching one
// gives back that address as a Place.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("API Key must not be null or empty.");
        }
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new GeocoderPlacesClient(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
