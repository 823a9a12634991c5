/*
 * Dagger factory that builds a GooglePayHelper from a PaymentsClient provider and an
 * AppPreferences provider, taken in that order.
 */
package app.googlepay;

import com.google.android.gms.wallet.PaymentsClient;

import app.prefs.AppPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GooglePayHelperFactory implements Factory {
    private final Provider clientProvider;
    private final Provider preferencesProvider;

    public GooglePayHelperFactory(Provider provider, Provider provider2) {
        this.clientProvider = provider;
        this.preferencesProvider = provider2;
    }

    public static GooglePayHelperFactory create(Provider provider, Provider provider2) {
        return new GooglePayHelperFactory(provider, provider2);
    }

    public static GooglePayHelper newInstance(PaymentsClient paymentsClient, AppPreferences appPreferences) {
        return new GooglePayHelper(paymentsClient, appPreferences);
    }

    @Override
    public GooglePayHelper get() {
        // Each get() pulls fresh dependencies and constructs a new helper. Because the helper's
        // constructor sends the readiness request, each call starts one more request.
        return newInstance((PaymentsClient) this.clientProvider.get(), (AppPreferences) this.preferencesProvider.get());
    }
}
