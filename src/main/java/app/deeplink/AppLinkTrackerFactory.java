package app.deeplink;

import app.attribution.AppLinkAttributionManager;

import db.a_2;

import q7.e_2;

public final class AppLinkTrackerFactory implements e_2 {

    private final a_2 provider;

    public AppLinkTrackerFactory(a_2 provider) {
        this.provider = provider;
    }

    public static AppLinkTrackerFactory create(a_2 provider) {
        return new AppLinkTrackerFactory(provider);
    }

    public static AppLinkTracker newInstance(AppLinkAttributionManager attributionManager) {
        return new AppLinkTracker(attributionManager);
    }

    /**
     * Each call builds a fresh tracker, fetching the attribution manager from provider at that
     * moment rather than caching one.
     */
    @Override
    public AppLinkTracker get() {
        return newInstance((AppLinkAttributionManager) provider.get());
    }
}
