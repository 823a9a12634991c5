package eu.syrelio.features.maps.order;

import app.resource.Resource;

import functions.l_2;

import tb.n_2;

final class ProductsStateMapper extends tb.o_2 implements l_2
{
    final Resource result;

    ProductsStateMapper(final Resource result) {
        super(1);
        this.result = result;
    }

    /**
     * Pairs each load state with the meta of the captured result. result must be a
     * GeocodingSuccess, as loadCurrentProducts guarantees, or the cast fails.
     */
    public final CurrentProducts toState(final Resource resource) {
        n_2.f(resource, "it");
        return new CurrentProducts((ProductMeta) ((Resource.GeocodingSuccess) this.result).getData(), resource);
    }

    @Override
    public Object k(Object p1) {
        return toState((Resource) p1);
    }
}
