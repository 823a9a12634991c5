package app.resource;

import functions.l_2;

import tb.n_2;
import tb.o_2;

/**
 * Wraps a non-null item as a success resource; used by singleToResource.
 */
final class SuccessWrapper extends o_2 implements l_2 {
    public static final SuccessWrapper instance = new SuccessWrapper();
    SuccessWrapper() {
        super(1);
    }

    @Override
    public final Resource k(final Object item) {
        n_2.f(item, "item");
        return new Resource.GeocodingSuccess(item);
    }
}
