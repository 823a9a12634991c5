package eu.syrelio.features.maps.order.target;

import io.reactivex.functions.BiFunction;

import functions.p_2;

import tb.n_2;

/**
 * Passes both arguments, in order, to the wrapped function and returns its result unchanged.
 */
public final class BiFunctionAdapter implements BiFunction {
    private final p_2 function;

    public BiFunctionAdapter(p_2 function2) {
        n_2.f(function2, "function");
        this.function = function2;
    }

    @Override
    public final Object apply(Object first, Object second) {
        return this.function.q(first, second);
    }
}
