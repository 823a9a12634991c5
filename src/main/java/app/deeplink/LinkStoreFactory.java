/*
 * Dagger factory that builds an InstallReferrerTracker from a Context and SharedPreferences. get()
 * reads both providers, context first, and builds a fresh tracker on each call. newInstance builds
 * one directly from explicit arguments.
 */
package app.deeplink;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LinkStoreFactory implements Factory {

    private final Provider contextProvider;
    private final Provider preferencesProvider;

    /**
     * Argument order matters: the first provider must yield a Context and the second
     * SharedPreferences, or the casts in get() throw ClassCastException.
     */
    public LinkStoreFactory(Provider provider, Provider provider2) {
        this.contextProvider = provider;
        this.preferencesProvider = provider2;
    }

    public static LinkStoreFactory create(Provider provider, Provider provider2) {
        return new LinkStoreFactory(provider, provider2);
    }

    public static InstallReferrerTracker newInstance(Context context, SharedPreferences sharedPreferences) {
        return new InstallReferrerTracker(context, sharedPreferences);
    }

    @Override
    public InstallReferrerTracker get() {
        return newInstance((Context) contextProvider.get(), (SharedPreferences) preferencesProvider.get());
    }
}
