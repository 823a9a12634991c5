package app.resource;

import functions.l_2;

import tb.n_2;
import tb.o_2;

final class DataExtractor extends o_2 implements l_2 {
    public static final DataExtractor instance = new DataExtractor();
    DataExtractor() {
        super(1);
    }

    /**
     * Casts to GeocodingSuccess; callers must filter first, or a ClassCastException follows.
     */
    public final Object extractData(final Resource resource) {
        n_2.f(resource, "resource");
        return ((Resource.GeocodingSuccess) resource).getData();
    }

    @Override
    public Object k(final Object o) {
        return extractData((Resource) o);
    }
}
