/*
 * Dagger factory that builds an ActiveOrderStore from an AppPreferences supplied by a provider.
 */
package app.activeorder;

import app.prefs.AppPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ActiveOrderStoreFactory implements Factory {

    private final Provider preferencesProvider;

    public ActiveOrderStoreFactory(Provider preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static ActiveOrderStoreFactory create(Provider preferencesProvider) {
        return new ActiveOrderStoreFactory(preferencesProvider);
    }

    public static ActiveOrderStore newInstance(AppPreferences appPreferences) {
        return new ActiveOrderStore(appPreferences);
    }

    @Override
    public ActiveOrderStore get() {
        // Each call asks the provider for AppPreferences and constructs a new ActiveOrderStore;
        // nothing is cached in this class.
        return newInstance((AppPreferences) this.preferencesProvider.get());
    }
}
