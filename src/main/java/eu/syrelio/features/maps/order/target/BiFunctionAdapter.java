/*
 * Wraps a Kotlin two-argument function as an RxJava BiFunction so it can be passed to Rx
 * operators; apply passes both arguments unchanged and returns the function's result.
 */
package eu.syrelio.features.maps.order.target;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class BiFunctionAdapter implements BiFunction {
    private final Function2 function;

    public BiFunctionAdapter(Function2 function2) {
        Intrinsics.checkNotNullParameter(function2, "function");
        this.function = function2;
    }

    @Override
    public final Object apply(Object first, Object second) {
        return this.function.invoke(first, second);
    }
}
