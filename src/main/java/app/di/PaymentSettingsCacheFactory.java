/*
 * Dagger factory for the one-hour payment-settings expiring cache. get resolves a FileCacheFactory
 * and passes it through the static provideCache to CacheModule, which throws if the result is
 * null.
 */
package app.di;

import app.cache.ExpiringCache;
import app.cache.FileCacheFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentSettingsCacheFactory implements Factory {
    private final Provider factoryProvider;

    public PaymentSettingsCacheFactory(Provider provider) {
        this.factoryProvider = provider;
    }

    public static PaymentSettingsCacheFactory create(Provider provider) {
        return new PaymentSettingsCacheFactory(provider);
    }

    public static ExpiringCache provideCache(FileCacheFactory fileCacheFactory) {
        return (ExpiringCache) Preconditions.checkNotNullFromProvides(CacheModule.INSTANCE.providePaymentSettingsCache(fileCacheFactory));
    }

    @Override
    public ExpiringCache get() {
        // Each get resolves the provider and calls CacheModule again; nothing is stored in this
        // factory.
        return provideCache((FileCacheFactory) this.factoryProvider.get());
    }
}
