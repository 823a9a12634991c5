/*
 * Function1 that unwraps an Optional with get() for Observable streams; it is applied after the
 * presence filter, since get() on an empty Optional throws.
 */
package app.rx;

import java.util.Optional;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ObservableValueGetter extends FunctionReferenceImpl implements Function1 {
    public static final ObservableValueGetter INSTANCE = new ObservableValueGetter();

    ObservableValueGetter() {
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
