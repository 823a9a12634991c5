/*
 * Dagger factory for the per-user FileCacheFactory. get pulls the context, the user id string and
 * a FileCacheFactory.Creator from their providers. It passes them to AppModule.provideFileCache,
 * which roots the cache in a cache subdirectory named after the user id. Neither class stores the
 * result, so every get call builds a new factory.
 */
package injection;

import android.content.Context;

import app.cache.FileCacheFactory;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the {@link FileCacheFactory} instance.
 */
public final class FileCacheProvider implements Factory {
    private final AppModule module;
    private final Provider contextProvider;
    private final Provider userIdProvider;
    private final Provider fileCacheFactoryFactoryProvider;

    public FileCacheProvider(AppModule module,
                             Provider contextProvider,
                             Provider userIdProvider,
                             Provider fileCacheFactoryFactoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.userIdProvider = userIdProvider;
        this.fileCacheFactoryFactoryProvider = fileCacheFactoryFactoryProvider;
    }

    public static FileCacheProvider create(AppModule module,
                                           Provider contextProvider,
                                           Provider userIdProvider,
                                           Provider fileCacheFactoryFactoryProvider) {
        return new FileCacheProvider(module, contextProvider, userIdProvider, fileCacheFactoryFactoryProvider);
    }

    public static FileCacheFactory provideFileCache(AppModule module, Context context, String userId, FileCacheFactory.Creator fileCacheFactoryFactory) {
        // Throws if the module returns null, so a null from the creator surfaces here rather than
        // at the first use of the cache.
        return (FileCacheFactory) Preconditions.checkNotNullFromProvides(module.provideFileCache(context, userId, fileCacheFactoryFactory));
    }

    @Override
    public FileCacheFactory get() {
        return provideFileCache(
                module,
                (Context) contextProvider.get(),
                (String) userIdProvider.get(),
                (FileCacheFactory.Creator) fileCacheFactoryFactoryProvider.get());
    }
}
