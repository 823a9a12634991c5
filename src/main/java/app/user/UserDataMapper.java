/*
 * Converts a UserData into a User through UserMapperKt.fromUserData. PasswordRepository uses the
 * shared INSTANCE to map the updateUser response, and invoke casts its argument, so anything but
 * UserData throws.
 */
package app.user;

import androidx.annotation.NonNull;

import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.user.User;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UserDataMapper extends Lambda implements Function1 {
    public static final UserDataMapper INSTANCE = new UserDataMapper();

    UserDataMapper() {
        super(1);
    }

    @NonNull
    public final User toUser(@NonNull final UserData it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UserMapperKt.fromUserData(User.Companion, it);
    }

    @Override
    public Object invoke(final Object o) {
        return toUser((UserData) o);
    }
}
