package app.auth;

import android.content.SharedPreferences;

import q7.e_2;

public final class PreferencesFactory implements e_2 {
    private final db.a_2 preferencesProvider;

    public PreferencesFactory(db.a_2 preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static PreferencesFactory create(db.a_2 preferencesProvider) {
        return new PreferencesFactory(preferencesProvider);
    }

    /**
     * Each call wraps the given preferences in a new PasswordTimestamp.
     */
    public static PasswordTimestamp createPreferences(SharedPreferences preferences) {
        return new PasswordTimestamp(preferences);
    }

    @Override
    public PasswordTimestamp get() {
        // The provider's value is cast, so anything other than SharedPreferences fails with
        // ClassCastException here.
        return createPreferences((SharedPreferences) preferencesProvider.get());
    }
}
