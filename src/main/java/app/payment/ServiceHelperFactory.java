package app.payment;

import app.cache.ExpiringCache;

import app.network.BackendApi;

import db.a_2;

import q7.e_2;

public final class ServiceHelperFactory implements e_2 {
    private final a_2 apiProvider;
    private final a_2 cacheProvider;

    /**
     * The first provider supplies the ExpiringCache and the second the BackendApi, although the
     * fields are declared in the opposite order.
     */
    public ServiceHelperFactory(a_2 provider, a_2 provider2) {
        this.cacheProvider = provider;
        this.apiProvider = provider2;
    }

    public static ServiceHelperFactory create(a_2 provider, a_2 provider2) {
        return new ServiceHelperFactory(provider, provider2);
    }

    public static PaymentSettingsRepository newInstance(ExpiringCache expiringCache, BackendApi backendApi) {
        return new PaymentSettingsRepository(expiringCache, backendApi);
    }

    /**
     * Each call creates a new PaymentSettingsRepository.
     */
    @Override
    public PaymentSettingsRepository get() {
        return newInstance((ExpiringCache) this.cacheProvider.get(), (BackendApi) this.apiProvider.get());
    }
}
