/*
 * Dagger factory for the last-known-location snapshot cache. get resolves a FileCacheFactory from
 * its provider and passes it to LastKnownLocationCacheModule through the static method, which
 * throws if the module returns null.
 */
package app.di;

import app.cache.FileCacheFactory;
import app.cache.SnapshotCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LastKnownLocationCacheFactory implements Factory {
   private final Provider factoryProvider;

   public LastKnownLocationCacheFactory(Provider factoryProvider) {
      this.factoryProvider = factoryProvider;
   }

   public static LastKnownLocationCacheFactory create(Provider factoryProvider) {
      return new LastKnownLocationCacheFactory(factoryProvider);
   }

   public static SnapshotCache provideLastKnownLocationCache(FileCacheFactory factory) {
      return (SnapshotCache)Preconditions.checkNotNullFromProvides(LastKnownLocationCacheModule.INSTANCE.createLastKnownLocationCache(factory));
   }

   @Override
   public SnapshotCache get() {
      // The FileCacheFactory is resolved on each call, so the cache is created again every time
      // get is used.
      return provideLastKnownLocationCache((FileCacheFactory)this.factoryProvider.get());
   }
}
