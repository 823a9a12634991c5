/*
 * Keeps the current user in Preferences as a SnapshotCache. save stores the user, and load reads
 * it back lazily as a Maybe of a CacheSnapshot paired with the saved user timestamp.
 */
package app.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cache.CacheSnapshot;
import app.cache.SnapshotCache;
import app.prefs.Preferences;

import eu.syrelio.api.model.user.User;

import io.reactivex.Maybe;

import kotlin.jvm.internal.Intrinsics;

public final class UserCache implements SnapshotCache {
    private final Preferences preferences;

    public UserCache(@NonNull Preferences preferences) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.preferences = preferences;
    }

    @Override
    public void save(@NonNull Object data) {
        // Anything other than a User fails the cast with a ClassCastException.
        this.saveUser((User) data);
    }

    @Override
    @NonNull
    public Maybe load() {
        final UserCache cache = this;
        // fromCallable defers the read until subscription. When no user is stored, loadUser
        // returns null, which makes the Maybe complete empty.
        final Maybe maybe = Maybe.fromCallable(() -> loadUser(cache));
        Intrinsics.checkNotNullExpressionValue(maybe, "fromCallable(...)");
        return maybe;
    }

    @Override
    public void clear() {
    }

    public void saveUser(@NonNull final User data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.preferences.setUser(data);
    }

    @Nullable
    private static final CacheSnapshot loadUser(UserCache this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        final User user = this$0.preferences.getUser();
        return user == null ? null : new CacheSnapshot(user, this$0.preferences.getUserTimestamp());
    }
}
