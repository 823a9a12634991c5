/*
 * Dagger factory that builds a CallingCodeRepository from a file cache factory, a cached-asset
 * factory factory and the sign-up API. get() resolves the three providers and hands the results to
 * newInstance. The static create and newInstance methods let generated components build the
 * factory, or the repository, without going through get().
 */
package app.callingcode;

import app.cache.CachedAssetFactory;

import app.cache.FileCacheFactory;
import app.network.SignUpApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DependencyFactory implements Factory {
    private final Provider fileCacheFactoryProvider;
    private final Provider cachedAssetFactoryFactoryProvider;
    private final Provider signUpApiProvider;

    public DependencyFactory(Provider fileCacheFactoryProvider, Provider cachedAssetFactoryFactoryProvider, Provider signUpApiProvider) {
        this.fileCacheFactoryProvider = fileCacheFactoryProvider;
        this.cachedAssetFactoryFactoryProvider = cachedAssetFactoryFactoryProvider;
        this.signUpApiProvider = signUpApiProvider;
    }

    public static DependencyFactory create(Provider fileCacheFactoryProvider, Provider cachedAssetFactoryFactoryProvider, Provider signUpApiProvider) {
        return new DependencyFactory(fileCacheFactoryProvider, cachedAssetFactoryFactoryProvider, signUpApiProvider);
    }

    public static CallingCodeRepository newInstance(FileCacheFactory fileCacheFactory, CachedAssetFactory.CachedAssetFactoryFactory cachedAssetFactoryFactory, SignUpApi signUpApi) {
        return new CallingCodeRepository(fileCacheFactory, cachedAssetFactoryFactory, signUpApi);
    }

    /**
     * Each call resolves every provider again and constructs a new repository, so any sharing of
     * the injected objects depends on the providers. The casts assume that each provider supplies
     * its declared type; otherwise they throw ClassCastException.
     */
    @Override
    public CallingCodeRepository get() {
        return newInstance((FileCacheFactory) this.fileCacheFactoryProvider.get(), (CachedAssetFactory.CachedAssetFactoryFactory) this.cachedAssetFactoryFactoryProvider.get(), (SignUpApi) this.signUpApiProvider.get());
    }
}
