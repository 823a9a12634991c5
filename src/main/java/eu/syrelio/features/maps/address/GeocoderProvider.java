/*
 * Dagger Factory that builds an AddressAutocomplete on every get by reading all four providers and
 * passing their values to GeocoderFactory. Nothing is cached here, so each get calls the
 * underlying factory again; any scoping has to come from the component that uses this class.
 */
package eu.syrelio.features.maps.address;

import android.content.Context;

import app.address.AddressAutocomplete;

import javax.inject.Provider;

import geocoding.ReactiveGeocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeocoderProvider implements Factory<AddressAutocomplete> {
    private final Provider<Context> contextProvider;

    private final Provider<String> mapsKeyProvider;

    private final Provider<AddressAutocomplete.Factory> factoryProvider;

    private final Provider<ReactiveGeocoder> geoCodingProvider;

    public GeocoderProvider(
            Provider<Context> contextProvider,
            Provider<String> mapsKeyProvider,
            Provider<AddressAutocomplete.Factory> factoryProvider,
            Provider<ReactiveGeocoder> geoCodingProvider) {
        this.contextProvider = contextProvider;
        this.mapsKeyProvider = mapsKeyProvider;
        this.factoryProvider = factoryProvider;
        this.geoCodingProvider = geoCodingProvider;
    }

    public static AddressAutocomplete provideGeocoder(
            Context context, String mapsKey,
            AddressAutocomplete.Factory factory,
            ReactiveGeocoder geoCodingService) {
        // checkNotNullFromProvides throws a NullPointerException if the factory returns null, so a
        // null never reaches the injection site.
        return Preconditions.checkNotNullFromProvides(GeocoderFactory.INSTANCE.createGeocoder(context, mapsKey, factory, geoCodingService));
    }

    public static GeocoderProvider create(
            Provider<Context> contextProvider, Provider<String> mapsKeyProvider,
            Provider<AddressAutocomplete.Factory> factoryProvider, Provider<ReactiveGeocoder> geoCodingProvider) {
        return new GeocoderProvider(contextProvider, mapsKeyProvider, factoryProvider, geoCodingProvider);
    }

    @Override
    public AddressAutocomplete get() {
        // Providers are read in argument order on every call, so a provider that creates values
        // supplies fresh ones each time.
        return provideGeocoder(contextProvider.get(), mapsKeyProvider.get(), factoryProvider.get(), geoCodingProvider.get());
    }
}
