/*
 * Dagger factory that produces a DeepLinkParser. Each call to get() pulls an AppLinkListener from
 * the injected provider and passes it to the parser's constructor, so every get() builds a new
 * parser.
 */
package app.deeplink;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AppLinkResolverFactory implements Factory {

    private final Provider provider;

    public AppLinkResolverFactory(Provider provider) {
        this.provider = provider;
    }

    public static AppLinkResolverFactory create(Provider provider) {
        return new AppLinkResolverFactory(provider);
    }

    public static DeepLinkParser newInstance(AppLinkListener appLinkListener) {
        return new DeepLinkParser(appLinkListener);
    }

    @Override
    public DeepLinkParser get() {
        return newInstance((AppLinkListener) provider.get());
    }
}
