package app.user;

import androidx.annotation.NonNull;

import prefs.Session;
import storage.Preferences;

/**
 * The signed-in account's session (key and value) and its preferences (the app token), both kept
 * in the account's preferences file; the debug settings read and reset them.
 */
public final class SessionHolder {

    private final app.prefs.Preferences preferences;

    SessionHolder(@NonNull app.prefs.Preferences preferences) {
        this.preferences = preferences;
    }

    @NonNull
    public Session getSession() {
        return preferences;
    }

    @NonNull
    public Preferences getPreferences() {
        return preferences;
    }
}
