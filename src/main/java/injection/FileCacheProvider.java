package injection;

import android.content.Context;

import app.cache.FileCacheFactory;
import db.a_2;
import q7.e_2;
import q7.h_2;

/**
 * Provides the {@link FileCacheFactory} instance.
 */
public final class FileCacheProvider implements e_2 {
    /**
     * Provider for the per-user file cache factory; the user id comes from its own provider, so
     * the cache follows whichever id that yields.
     */
    private final AppModule module;
    private final a_2 contextProvider;
    private final a_2 userIdProvider;
    private final a_2 fileCacheFactoryFactoryProvider;

    public FileCacheProvider(AppModule module,
                             a_2 contextProvider,
                             a_2 userIdProvider,
                             a_2 fileCacheFactoryFactoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.userIdProvider = userIdProvider;
        this.fileCacheFactoryFactoryProvider = fileCacheFactoryFactoryProvider;
    }

    public static FileCacheProvider create(AppModule module,
                                           a_2 contextProvider,
                                           a_2 userIdProvider,
                                           a_2 fileCacheFactoryFactoryProvider) {
        return new FileCacheProvider(module, contextProvider, userIdProvider, fileCacheFactoryFactoryProvider);
    }

    /**
     * Static entry point that builds the factory from already-resolved inputs.
     */
    public static FileCacheFactory provideFileCache(AppModule module, Context context, String userId, FileCacheFactory.Creator fileCacheFactoryFactory) {
        return (FileCacheFactory) h_2.f(module.provideFileCache(context, userId, fileCacheFactoryFactory));
    }

    @Override
    public FileCacheFactory get() {
        // The user id is read on each get(). The directory itself is only worked out later, when
        // the creator calls the supplier.
        return provideFileCache(
                module,
                (Context) contextProvider.get(),
                (String) userIdProvider.get(),
                (FileCacheFactory.Creator) fileCacheFactoryFactoryProvider.get());
    }
}
