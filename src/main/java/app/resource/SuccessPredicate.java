package app.resource;

import functions.l_2;

import tb.n_2;
import tb.o_2;

final class SuccessPredicate extends o_2 implements l_2 {
    public static final SuccessPredicate instance = new SuccessPredicate();
    SuccessPredicate() {
        super(1);
    }
    /**
     * The same test as SuccessFilter; dataValues applies it before reading the data.
     */
    public final Boolean isSuccessItem(final Resource it) {
        n_2.f(it, "it");
        return it instanceof Resource.GeocodingSuccess;
    }

    @Override
    public Object k(final Object o) {
        return isSuccessItem((Resource) o);
    }
}
