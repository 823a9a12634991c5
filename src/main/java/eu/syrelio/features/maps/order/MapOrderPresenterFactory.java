/*
 * Dagger factory that builds a StartAddressResolver from four injected providers; each get
 * resolves every provider again and constructs a new resolver. create wraps the providers, and
 * newPresenter builds directly from already-resolved dependencies.
 */
package eu.syrelio.features.maps.order;

import app.location2.LocationProvider;
import app.maps.LocationPermissionRequester;
import app.maps.LocationPermissions;

import dagger.internal.Factory;

import geocoding.ReactiveGeocoder;

import javax.inject.Provider;

public final class MapOrderPresenterFactory implements Factory {
    /**
     * Going by the casts in get, rxPermissionProvider supplies LocationPermissions,
     * orderRepoProvider the LocationProvider, ratesProvider the ReactiveGeocoder and
     * settingsProvider the LocationPermissionRequester.
     */
    private final Provider orderRepoProvider;
    private final Provider ratesProvider;
    private final Provider rxPermissionProvider;
    private final Provider settingsProvider;

    /**
     * Argument position decides the role: first to fourth map to LocationPermissions,
     * LocationProvider, ReactiveGeocoder and LocationPermissionRequester.
     */
    public MapOrderPresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.rxPermissionProvider = provider;
        this.orderRepoProvider = provider2;
        this.ratesProvider = provider3;
        this.settingsProvider = provider4;
    }

    public static MapOrderPresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new MapOrderPresenterFactory(provider, provider2, provider3, provider4);
    }

    public static StartAddressResolver newPresenter(LocationPermissions locationPermissions, LocationProvider locationProvider, ReactiveGeocoder reactiveGeocoder, LocationPermissionRequester locationPermissionRequester) {
        return new StartAddressResolver(locationPermissions, locationProvider, reactiveGeocoder, locationPermissionRequester);
    }

    @Override
    public StartAddressResolver get() {
        // The casts are unchecked; a provider bound to a different type fails with
        // ClassCastException only when get is called.
        return newPresenter((LocationPermissions) this.rxPermissionProvider.get(), (LocationProvider) this.orderRepoProvider.get(), (ReactiveGeocoder) this.ratesProvider.get(), (LocationPermissionRequester) this.settingsProvider.get());
    }
}
