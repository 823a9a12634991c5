/*
 * Function that takes a Resource and returns its data cast to User; HistoryPasswordGate uses it to
 * read the user from the user stream.
 */
package app.history.presenter;

import eu.syrelio.api.model.user.User;

import app.resource.Resource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UserExtractor extends Lambda implements Function1 {
    public static final UserExtractor instance = new UserExtractor();
    UserExtractor() {
        super(1);
    }

    public final User extractUser(final Resource it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Data that is not a User throws ClassCastException here.
        return (User) it.getData();
    }

    @Override
    public Object invoke(final Object o) {
        return extractUser((Resource) o);
    }
}
