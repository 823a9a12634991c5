/*
 * Function1 that unwraps an Optional with get(); ReactiveOptionalKt applies it only after
 * filtering, since get() on an empty Optional throws NoSuchElementException.
 */
package app.rx;

import java.util.Optional;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class MaybeValueGetter extends FunctionReferenceImpl implements Function1 {
    public static final MaybeValueGetter INSTANCE = new MaybeValueGetter();

    MaybeValueGetter() {
        super(1, Optional.class, "get", "get()Ljava/lang/Object;", 0);
    }

    public final Object unwrap(Optional p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return p0.get();
    }

    @Override
    public Object invoke(Object value) {
        return unwrap((Optional) value);
    }
}
