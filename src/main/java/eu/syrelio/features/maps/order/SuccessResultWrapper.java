package eu.syrelio.features.maps.order;

import app.resource.Resource;

import functions.l_2;

import tb.n_2;

final class SuccessResultWrapper extends tb.o_2 implements l_2
{
    public static final SuccessResultWrapper INSTANCE = new SuccessResultWrapper();

    SuccessResultWrapper() {
        super(1);
    }

    /**
     * A successful hash lookup becomes a GeocodingSuccess, which loadCurrentProducts takes as the
     * signal to load products.
     */
    public final Resource toSuccess(final ProductMeta productMeta) {
        n_2.f(productMeta, "result");
        return new Resource.GeocodingSuccess(productMeta);
    }

    @Override
    public Object k(Object p1) {
        return toSuccess((ProductMeta) p1);
    }
}
