package app.signup3;

import assets.AssetFileFactory;

import db.a_2;

import q7.e_2;

/**
 * Creates a new WelcomeMigrationLoader on every get() call and fetches the AssetFileFactory from
 * its provider each time.
 */
public final class WelcomeMigrationLoaderFactory implements e_2<WelcomeMigrationLoader> {
    private final a_2<AssetFileFactory> assetFileFactoryProvider;

    public WelcomeMigrationLoaderFactory(a_2<AssetFileFactory> provider) {
        this.assetFileFactoryProvider = provider;
    }

    public static WelcomeMigrationLoaderFactory create(a_2<AssetFileFactory> provider) {
        return new WelcomeMigrationLoaderFactory(provider);
    }

    public static WelcomeMigrationLoader createLoader(AssetFileFactory assetFileFactory) {
        return new WelcomeMigrationLoader(assetFileFactory);
    }

    @Override
    public WelcomeMigrationLoader get() {
        return createLoader(this.assetFileFactoryProvider.get());
    }
}
