/*
 * Dagger factory for the user's SharedPreferences. get resolves the context and the user id string
 * and passes them to AppModule.provideUserPreferences. That method opens the private preferences
 * file named "user-" plus that id.
 */
package injection;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the {@link SharedPreferences} instance of the user.
 */
public final class UserPreferencesProvider implements Factory {
    private final AppModule module;
    private final Provider contextProvider;
    private final Provider userIdProvider;

    public UserPreferencesProvider(AppModule module, Provider contextProvider, Provider userIdProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.userIdProvider = userIdProvider;
    }

    public static UserPreferencesProvider create(AppModule module, Provider contextProvider, Provider userIdProvider) {
        return new UserPreferencesProvider(module, contextProvider, userIdProvider);
    }

    public static SharedPreferences provideUserPreferences(AppModule module, Context context, String userId) {
        // Throws if the module yields null, so a null preferences object never reaches callers.
        return (SharedPreferences) Preconditions.checkNotNullFromProvides(module.provideUserPreferences(context, userId));
    }

    @Override
    public SharedPreferences get() {
        // Resolves the user id on each call, so the file opened follows whatever id the provider
        // currently supplies.
        return provideUserPreferences(module, (Context) contextProvider.get(), (String) userIdProvider.get());
    }

}
