package app.resource;

import functions.l_2;

import tb.n_2;
import tb.o_2;

/**
 * Wraps each emitted value as a success resource for withLoadingAndError.
 */
final class ResultWrapper extends o_2 implements l_2 {
    public static final ResultWrapper instance = new ResultWrapper();
    ResultWrapper() {
        super(1);
    }

    @Override
    public final Resource k(final Object result) {
        n_2.f(result, "result");
        return new Resource.GeocodingSuccess(result);
    }
}
