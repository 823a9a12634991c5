/*
 * Dagger factory that wraps SharedPreferences from the injected provider in a new
 * PasswordTimestamp.
 */
package app.auth;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferencesFactory implements Factory {
    private final Provider preferencesProvider;

    public PreferencesFactory(Provider preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static PreferencesFactory create(Provider preferencesProvider) {
        return new PreferencesFactory(preferencesProvider);
    }

    public static PasswordTimestamp createPreferences(SharedPreferences preferences) {
        return new PasswordTimestamp(preferences);
    }

    /**
     * Builds a fresh PasswordTimestamp on every call, and the cast throws ClassCastException if
     * the provider returns anything other than SharedPreferences.
     */
    @Override
    public PasswordTimestamp get() {
        return createPreferences((SharedPreferences) preferencesProvider.get());
    }
}
