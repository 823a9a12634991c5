/*
 * Dagger factory for AppLinkTracker. get() fetches an AttributionManager from the provider and
 * passes it to the static newInstance, which builds a new tracker on each call. create and
 * newInstance let generated code build either the factory or a tracker directly.
 */
package app.deeplink;

import app.attribution.AttributionManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AppLinkTrackerFactory implements Factory {

    private final Provider provider;

    public AppLinkTrackerFactory(Provider provider) {
        this.provider = provider;
    }

    public static AppLinkTrackerFactory create(Provider provider) {
        return new AppLinkTrackerFactory(provider);
    }

    public static AppLinkTracker newInstance(AttributionManager attributionManager) {
        return new AppLinkTracker(attributionManager);
    }

    @Override
    public AppLinkTracker get() {
        return newInstance((AttributionManager) provider.get());
    }
}
