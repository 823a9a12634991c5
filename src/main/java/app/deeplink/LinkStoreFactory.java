package app.deeplink;

import android.content.Context;
import android.content.SharedPreferences;

import db.a_2;

import q7.e_2;

public final class LinkStoreFactory implements e_2 {

    private final a_2 contextProvider;
    private final a_2 preferencesProvider;

    /**
     * Argument order matters. The first provider must yield a Context and the second
     * SharedPreferences, or the casts in get() fail.
     */
    public LinkStoreFactory(a_2 provider, a_2 provider2) {
        this.contextProvider = provider;
        this.preferencesProvider = provider2;
    }

    public static LinkStoreFactory create(a_2 provider, a_2 provider2) {
        return new LinkStoreFactory(provider, provider2);
    }

    public static InstallReferrerTracker newInstance(Context context, SharedPreferences sharedPreferences) {
        return new InstallReferrerTracker(context, sharedPreferences);
    }

    /**
     * Every call constructs a separate InstallReferrerTracker.
     */
    @Override
    public InstallReferrerTracker get() {
        return newInstance((Context) contextProvider.get(), (SharedPreferences) preferencesProvider.get());
    }
}
