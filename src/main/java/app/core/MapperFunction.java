package app.core;

import io.reactivex.functions.Function;

/**
 * Adapts the wrapped function to RxJava's Function; apply forwards each item to it.
 */
public final class MapperFunction implements Function {

    private final sb.l_2 function;

    public MapperFunction(sb.l_2 function) {
        tb.n_2.f(function, "function");
        this.function = function;
    }

    @Override
    public final Object apply(Object p0) {
        return this.function.k(p0);
    }
}
