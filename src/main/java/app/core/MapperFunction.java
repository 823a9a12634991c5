/*
 * Adapts a Kotlin one-argument function to RxJava's Function interface. A null function fails at
 * construction, and apply hands each value straight to invoke.
 */
package app.core;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MapperFunction implements Function {

    private final Function1 function;

    public MapperFunction(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Object apply(Object p0) {
        return this.function.invoke(p0);
    }
}
