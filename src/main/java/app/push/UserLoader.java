/*
 * Looks up a user by id through UserManager.forUser and returns what getNavigation gives, used as
 * that user's PushTokenUpdater.
 */
package app.push;

import app.signup.PushTokenUpdater;

import app.user.UserManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UserLoader extends Lambda implements Function1 {
    UserLoader(UserManager userManager) {
        super(1);
        this.userManager = userManager;
    }

    public final PushTokenUpdater loadUser(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return userManager.forUser(id).getNavigation();
    }

    @Override
    public Object invoke(Object value) {
        // The cast means only String ids are accepted; other values throw ClassCastException.
        return loadUser((String) value);
    }

    final UserManager userManager;
}
