/*
 * Singleton that creates an AddressAutocomplete by passing the context, maps key and geocoder
 * unchanged to the given AddressAutocomplete.Factory, adding no logic of its own.
 */
package eu.syrelio.features.maps.address;

import android.content.Context;

import androidx.annotation.NonNull;

import app.address.AddressAutocomplete;

import geocoding.ReactiveGeocoder;

public final class GeocoderFactory {

    public static final GeocoderFactory INSTANCE = new GeocoderFactory();

    private GeocoderFactory() {
    }

    @NonNull
    public AddressAutocomplete createGeocoder(
            @NonNull Context context, @NonNull String mapsKey,
            @NonNull AddressAutocomplete.Factory factory, @NonNull ReactiveGeocoder geoCodingService) {
        return factory.create(context, mapsKey, geoCodingService);
    }
}
