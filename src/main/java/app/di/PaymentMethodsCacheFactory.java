/*
 * Dagger factory for the seven-day payment-methods expiring cache. get resolves a FileCacheFactory
 * and passes it through the static provideCache to CacheModule, which throws if the result is
 * null.
 */
package app.di;

import app.cache.ExpiringCache;
import app.cache.FileCacheFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentMethodsCacheFactory implements Factory {
   private final Provider factoryProvider;

   public PaymentMethodsCacheFactory(Provider factoryProvider) {
      this.factoryProvider = factoryProvider;
   }

   public static PaymentMethodsCacheFactory create(Provider factoryProvider) {
      return new PaymentMethodsCacheFactory(factoryProvider);
   }

   public static ExpiringCache provideCache(FileCacheFactory fileCacheFactory) {
      return (ExpiringCache)Preconditions.checkNotNullFromProvides(CacheModule.INSTANCE.providePaymentMethodsCache(fileCacheFactory));
   }

   @Override
   public ExpiringCache get() {
      // A new expiring cache is built from CacheModule on each get; nothing is stored in this
      // factory.
      return provideCache((FileCacheFactory)this.factoryProvider.get());
   }
}
