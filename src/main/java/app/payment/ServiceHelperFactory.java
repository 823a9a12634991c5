/*
 * Dagger factory that builds a PaymentSettingsRepository from an ExpiringCache and a BackendApi.
 */
package app.payment;

import app.cache.ExpiringCache;

import app.network.BackendApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ServiceHelperFactory implements Factory {
    private final Provider apiProvider;
    private final Provider cacheProvider;

    public ServiceHelperFactory(Provider provider, Provider provider2) {
        // The first provider supplies the cache and the second supplies the API, matching the
        // order used by create. Passing them in the other order makes the casts in get() throw
        // ClassCastException.
        this.cacheProvider = provider;
        this.apiProvider = provider2;
    }

    public static ServiceHelperFactory create(Provider provider, Provider provider2) {
        return new ServiceHelperFactory(provider, provider2);
    }

    public static PaymentSettingsRepository newInstance(ExpiringCache expiringCache, BackendApi backendApi) {
        return new PaymentSettingsRepository(expiringCache, backendApi);
    }

    @Override
    public PaymentSettingsRepository get() {
        return newInstance((ExpiringCache) this.cacheProvider.get(), (BackendApi) this.apiProvider.get());
    }
}
