package eu.syrelio.features.maps.order;

import app.resource.Resource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SuccessResultWrapper extends Lambda implements Function1
{
    public static final SuccessResultWrapper INSTANCE = new SuccessResultWrapper();

    SuccessResultWrapper() {
        super(1);
    }

    /**
     * A successful hash lookup becomes a Success, which loadCurrentProducts takes as the
     * signal to load products.
     */
    public final Resource toSuccess(final ProductMeta productMeta) {
        Intrinsics.checkNotNullParameter(productMeta, "result");
        return new Resource.Success(productMeta);
    }

    @Override
    public Object invoke(Object p1) {
        return toSuccess((ProductMeta) p1);
    }
}
