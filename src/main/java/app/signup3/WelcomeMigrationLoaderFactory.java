/*
 * Dagger factory that creates a new WelcomeMigrationLoader on each get() call, taking the
 * AssetFileFactory from its provider at that moment. createLoader() is the static path for callers
 * holding one.
 */
package app.signup3;

import app.assets.AssetFileFactory;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WelcomeMigrationLoaderFactory implements Factory<WelcomeMigrationLoader> {
    private final Provider<AssetFileFactory> assetFileFactoryProvider;

    public WelcomeMigrationLoaderFactory(Provider<AssetFileFactory> provider) {
        this.assetFileFactoryProvider = provider;
    }

    public static WelcomeMigrationLoaderFactory create(Provider<AssetFileFactory> provider) {
        return new WelcomeMigrationLoaderFactory(provider);
    }

    public static WelcomeMigrationLoader createLoader(AssetFileFactory assetFileFactory) {
        return new WelcomeMigrationLoader(assetFileFactory);
    }

    @Override
    public WelcomeMigrationLoader get() {
        // The loader keeps the factory it was built with, so later changes behind the provider do
        // not affect loaders already returned.
        return createLoader(this.assetFileFactoryProvider.get());
    }
}
