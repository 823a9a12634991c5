package app.resource;

import functions.l_2;

import tb.n_2;
import tb.o_2;

final class NonNullDataExtractor extends o_2 implements l_2 {
    public static final NonNullDataExtractor instance = new NonNullDataExtractor();
    NonNullDataExtractor() {
        super(1);
    }

    /**
     * Reads the data for dataValues, which has already kept only successes before this point.
     */
    public final Object requireData(final Resource it) {
        n_2.f(it, "it");
        final Object result = it.getData();
        n_2.c(result);
        return result;
    }

    @Override
    public Object k(final Object o) {
        return requireData((Resource) o);
    }
}
