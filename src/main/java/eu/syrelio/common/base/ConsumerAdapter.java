/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer, passing each accepted item to it and
 * discarding the function's return value.
 */
package eu.syrelio.common.base;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ConsumerAdapter implements Consumer {
    private final Function1 function;

    public ConsumerAdapter(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object p0) {
        function.invoke(p0);
    }
}
