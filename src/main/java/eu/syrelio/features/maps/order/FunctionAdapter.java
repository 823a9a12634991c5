/*
 * Wraps a Kotlin one-argument function as an RxJava Function, so it can be passed to operators
 * such as map and switchMap. apply forwards its argument to invoke and returns the result
 * unchanged.
 */
package eu.syrelio.features.maps.order;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class FunctionAdapter implements Function {
    private final Function1 function;

    public FunctionAdapter(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Object apply(Object p0) {
        return this.function.invoke(p0);
    }
}
