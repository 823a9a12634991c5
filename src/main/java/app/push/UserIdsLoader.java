/*
 * Turns a set of user ids into an Observable of PushTokenUpdaters, one item per id in the set's
 * iteration order, which PushMessageHandler.onNewToken flattens and runs in turn.
 */
package app.push;

import app.signup.PushTokenUpdater;

import app.user.UserManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UserIdsLoader extends Lambda implements Function1 {
    UserIdsLoader(UserManager userManager) {
        super(1);
        this.userManager = userManager;
    }

    /**
     * Checks the id is non-null, then casts UserLoader's result to PushTokenUpdater for Rx map.
     */
    private static final PushTokenUpdater mapToResult(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(value, "p0");
        return (PushTokenUpdater) function.invoke(value);
    }

    public final ObservableSource loadUsers(Set userIds) {
        Intrinsics.checkNotNullParameter(userIds, "userIds");

        // An empty set gives an Observable that completes with no items, so no token update runs.
        Observable ids = Observable.fromIterable(userIds);
        final UserLoader userLoader = new UserLoader(userManager);
        return ids.map(o -> mapToResult(userLoader, o));
    }

    @Override
    public Object invoke(Object value) {
        // The cast means the incoming value must be a Set.
        return loadUsers((Set) value);
    }

    final UserManager userManager;
}
