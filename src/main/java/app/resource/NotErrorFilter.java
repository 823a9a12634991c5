package app.resource;

import functions.l_2;

import tb.n_2;
import tb.o_2;

final class NotErrorFilter extends o_2 implements l_2 {
    public static final NotErrorFilter instance = new NotErrorFilter();
    NotErrorFilter() {
        super(1);
    }

    /**
     * Returns true for everything except LoadingResource; error resources also return true.
     */
    public final Boolean isNotError(final Resource resource) {
        n_2.f(resource, "resource");
        return !(resource instanceof Resource.LoadingResource);
    }

    @Override
    public Object k(final Object o) {
        return isNotError((Resource) o);
    }
}
