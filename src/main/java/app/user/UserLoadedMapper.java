/*
 * Built by onUserDataLoaded once the UserData has been converted. The user is fixed at
 * construction, so applying the mapper again yields another Success holding the same user. invoke
 * casts its argument to Resource before toLoaded null-checks it.
 */
package app.user;

import androidx.annotation.NonNull;

import app.resource.Resource;

import eu.syrelio.api.model.user.User;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Ignores the previous resource and wraps the user converted from UserData in Success.
 */
final class UserLoadedMapper extends Lambda implements Function1 {
    final User user;

    UserLoadedMapper(User user) {
        super(1);
        this.user = user;
    }

    @NonNull
    public final Resource toLoaded(@NonNull final Resource it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (Resource)(new Resource.Success(user));
    }

    @Override
    public Object invoke(final Object o) {
        return toLoaded((Resource) o);
    }
}
