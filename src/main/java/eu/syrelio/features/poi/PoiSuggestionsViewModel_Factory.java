/*
 * Dagger factory that builds a new PoiSuggestionsViewModel from a BackendApi supplied by the
 * stored provider.
 */
package eu.syrelio.features.poi;

import app.network.BackendApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PoiSuggestionsViewModel_Factory implements Factory {
    private final Provider apiServiceProvider;

    public PoiSuggestionsViewModel_Factory(Provider provider) {
        this.apiServiceProvider = provider;
    }

    public static PoiSuggestionsViewModel_Factory create(Provider provider) {
        return new PoiSuggestionsViewModel_Factory(provider);
    }

    public static PoiSuggestionsViewModel newInstance(BackendApi backendApi) {
        return new PoiSuggestionsViewModel(backendApi);
    }

    @Override
    public PoiSuggestionsViewModel get() {
        // Asks the provider again on each call, so every get() returns a separate view model.
        return newInstance((BackendApi) this.apiServiceProvider.get());
    }
}
