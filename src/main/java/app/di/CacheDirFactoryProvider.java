/*
 * Dagger factory for a FileCacheFactory rooted in the app cache directory. get resolves a Context
 * and a FileCacheFactory.Creator from its providers and passes them through the static
 * provideCacheFactory to AppModule.provideCacheDirFactory. The static method rejects a null result
 * from the module by throwing.
 */
package app.di;

import android.content.Context;
import app.cache.FileCacheFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheDirFactoryProvider implements Factory {
   private final AppModule moduleProvider;
   private final Provider contextProvider;
   private final Provider builderProvider;

   public CacheDirFactoryProvider(AppModule module, Provider contextProvider, Provider builderProvider) {
      this.moduleProvider = module;
      this.contextProvider = contextProvider;
      this.builderProvider = builderProvider;
   }

   public static CacheDirFactoryProvider create(AppModule module, Provider contextProvider, Provider builderProvider) {
      return new CacheDirFactoryProvider(module, contextProvider, builderProvider);
   }

   public static FileCacheFactory provideCacheFactory(AppModule module, Context context, FileCacheFactory.Creator creator) {
      return (FileCacheFactory)Preconditions.checkNotNullFromProvides(module.provideCacheDirFactory(context, creator));
   }

   @Override
   public FileCacheFactory get() {
      // Nothing is stored between calls: each get resolves both providers again and calls the
      // module again.
      return provideCacheFactory(this.moduleProvider, (Context)this.contextProvider.get(), (FileCacheFactory.Creator)this.builderProvider.get());
   }
}
