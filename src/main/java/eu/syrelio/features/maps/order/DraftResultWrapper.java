package eu.syrelio.features.maps.order;

import app.resource.Resource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Wraps each reloaded draft as a Resource.Success. It keeps no state, so one shared
 * instance serves every stream.
 */
final class DraftResultWrapper extends Lambda implements Function1 {

    public static final DraftResultWrapper INSTANCE = new DraftResultWrapper();

    DraftResultWrapper() {
        super(1);
    }

    public final Resource wrap(DraftOrder result) {
        Intrinsics.checkNotNullParameter(result, "result");
        return new Resource.Success(result);
    }

    @Override
    public Object invoke(Object o) {
        return wrap((DraftOrder)o);
    }
}
