/*
 * Replaces any previous Resource with a new empty Resource when no user is present. The single
 * INSTANCE is stateless, and invoke casts its argument to Resource, so a non-Resource argument
 * throws.
 */
package app.user;

import androidx.annotation.NonNull;

import app.resource.Resource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LoggedOutMapper extends Lambda implements Function1 {
    public static final LoggedOutMapper INSTANCE = new LoggedOutMapper();

    LoggedOutMapper() {
        super(1);
    }

    @NonNull
    public final Resource toLoggedOut(@NonNull final Resource it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (Resource)(new Resource.EmptyResource());
    }

    @Override
    public Object invoke(final Object o) {
        return toLoggedOut((Resource) o);
    }
}
