/*
 * Dagger factory for BrandingLocationProvider; the nested holder class creates one shared factory
 * the first time it is accessed.
 */
package app.branding2;

import dagger.internal.Factory;

public final class BrandingLocationProviderFactory implements Factory {

    private static final class SingletonHolder {

        private static final BrandingLocationProviderFactory instance = new BrandingLocationProviderFactory();

        private SingletonHolder() {
        }
    }

    public static BrandingLocationProviderFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static BrandingLocationProvider create() {
        return new BrandingLocationProvider();
    }

    /**
     * Builds a new provider on every call; nothing is cached here.
     */
    @Override
    public BrandingLocationProvider get() {
        return create();
    }
}
