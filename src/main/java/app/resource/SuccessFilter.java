package app.resource;

import functions.l_2;

import tb.n_2;
import tb.o_2;

final class SuccessFilter extends o_2 implements l_2 {
    public static final SuccessFilter instance = new SuccessFilter();
    SuccessFilter() {
        super(1);
    }

    /**
     * True only for GeocodingSuccess; in singleToMaybeData it guards the cast in DataExtractor.
     */
    public final Boolean isSuccess(final Resource resource) {
        n_2.f(resource, "resource");
        return resource instanceof Resource.GeocodingSuccess;
    }

    @Override
    public Object k(final Object o) {
        return isSuccess((Resource) o);
    }
}
