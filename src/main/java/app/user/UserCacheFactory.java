/*
 * Dagger factory for UserCache. get takes Preferences from the provider on each call and builds a
 * new cache, while the static provide does the same for a Preferences already at hand.
 */
package app.user;

import androidx.annotation.NonNull;

import app.prefs.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCacheFactory implements Factory {
    private final Provider provider;

    public UserCacheFactory(@NonNull Provider provider) {
        this.provider = provider;
    }

    @Override
    @NonNull
    public UserCache get() {
        return provide((Preferences) provider.get());
    }

    @NonNull
    public static UserCacheFactory create(@NonNull Provider provider) {
        return new UserCacheFactory(provider);
    }

    @NonNull
    public static UserCache provide(@NonNull Preferences preferences) {
        return new UserCache(preferences);
    }
}
