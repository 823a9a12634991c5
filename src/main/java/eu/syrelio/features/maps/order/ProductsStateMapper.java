package eu.syrelio.features.maps.order;

import app.resource.Resource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProductsStateMapper extends Lambda implements Function1
{
    final Resource result;

    ProductsStateMapper(final Resource result) {
        super(1);
        this.result = result;
    }

    /**
     * Pairs each load state with the meta of the captured result. result must be a
     * Success, as loadCurrentProducts guarantees, or the cast fails.
     */
    public final CurrentProducts toState(final Resource resource) {
        Intrinsics.checkNotNullParameter(resource, "it");
        return new CurrentProducts((ProductMeta) ((Resource.Success) this.result).getData(), resource);
    }

    @Override
    public Object invoke(Object p1) {
        return toState((Resource) p1);
    }
}
