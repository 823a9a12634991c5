/*
 * Writes only the user's score to AppPreferences as the client score. ResourceFetcher runs it on
 * each fetched item, and invoke casts its argument to User and returns Unit.
 */
package app.user;

import androidx.annotation.NonNull;

import app.prefs.AppPreferences;

import eu.syrelio.api.model.user.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UserPreferenceSaver extends Lambda implements Function1 {
    final AppPreferences preferences;

    UserPreferenceSaver(AppPreferences preferences) {
        super(1);
        this.preferences = preferences;
    }

    public final void saveUser(@NonNull final User user) {
        preferences.setClientScore(user.getScore());
    }

    @Override
    public Object invoke(final Object o) {
        saveUser((User) o);
        return Unit.INSTANCE;
    }
}
