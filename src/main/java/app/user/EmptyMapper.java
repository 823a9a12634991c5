/*
 * Maps any previous Resource to a new empty Resource, ignoring its input. INSTANCE is one shared
 * stateless instance, and invoke casts the untyped argument to Resource.
 */
package app.user;

import androidx.annotation.NonNull;

import app.resource.Resource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EmptyMapper extends Lambda implements Function1 {
    public static final EmptyMapper INSTANCE = new EmptyMapper();

    EmptyMapper() {
        super(1);
    }

    @NonNull
    public final Resource toEmpty(@NonNull final Resource it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (Resource)(new Resource.EmptyResource());
    }

    @Override
    public Object invoke(final Object o) {
        return toEmpty((Resource) o);
    }
}
