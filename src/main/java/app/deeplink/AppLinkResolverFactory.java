package app.deeplink;

import db.a_2;

import q7.e_2;

public final class AppLinkResolverFactory implements e_2 {

    private final a_2 provider;

    public AppLinkResolverFactory(a_2 provider) {
        this.provider = provider;
    }

    public static AppLinkResolverFactory create(a_2 provider) {
        return new AppLinkResolverFactory(provider);
    }

    public static DeepLinkParser newInstance(AppLinkListener appLinkListener) {
        return new DeepLinkParser(appLinkListener);
    }

    /**
     * Builds a new DeepLinkParser on every call, wired to whatever AppLinkListener provider
     * returns at that time.
     */
    @Override
    public DeepLinkParser get() {
        return newInstance((AppLinkListener) provider.get());
    }
}
