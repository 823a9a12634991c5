package injection;

import android.content.Context;
import android.content.SharedPreferences;

import db.a_2;
import q7.e_2;
import q7.h_2;

/**
 * Provides the {@link SharedPreferences} instance of the user.
 */
public final class UserPreferencesProvider implements e_2 {
    /**
     * Provider for the per-user preferences file "user-<id>".
     */
    private final AppModule module;
    private final a_2 contextProvider;
    private final a_2 userIdProvider;

    public UserPreferencesProvider(AppModule module, a_2 contextProvider, a_2 userIdProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.userIdProvider = userIdProvider;
    }

    public static UserPreferencesProvider create(AppModule module, a_2 contextProvider, a_2 userIdProvider) {
        return new UserPreferencesProvider(module, contextProvider, userIdProvider);
    }

    /**
     * Static entry point that opens the preferences file for a resolved context and user id.
     */
    public static SharedPreferences provideUserPreferences(AppModule module, Context context, String userId) {
        return (SharedPreferences) h_2.f(module.provideUserPreferences(context, userId));
    }

    @Override
    public SharedPreferences get() {
        // Context and user id are resolved on each get(), so a different id yields a different
        // preferences file.
        return provideUserPreferences(module, (Context) contextProvider.get(), (String) userIdProvider.get());
    }

}
