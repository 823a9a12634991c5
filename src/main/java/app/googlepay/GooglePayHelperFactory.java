package app.googlepay;

import T3.n_2;

import app.prefs.AppPreferences;

import db.a_2;

import q7.e_2;

/**
 * Both providers are asked on every get, so each call builds a new helper and a fresh readiness
 * request.
 */
public final class GooglePayHelperFactory implements e_2 {
    private final a_2 clientProvider;
    private final a_2 preferencesProvider;

    public GooglePayHelperFactory(a_2 provider, a_2 provider2) {
        this.clientProvider = provider;
        this.preferencesProvider = provider2;
    }

    public static GooglePayHelperFactory create(a_2 provider, a_2 provider2) {
        return new GooglePayHelperFactory(provider, provider2);
    }

    /**
     * Argument order matches the GooglePayHelper constructor: payments client, then preferences.
     */
    public static GooglePayHelper newInstance(n_2 paymentsClient, AppPreferences appPreferences) {
        return new GooglePayHelper(paymentsClient, appPreferences);
    }

    @Override
    public GooglePayHelper get() {
        return newInstance((n_2) this.clientProvider.get(), (AppPreferences) this.preferencesProvider.get());
    }
}
