package eu.syrelio.features.maps.active;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.resource.Resource;

/**
 * Wraps each resource from the tracker's status stream in an OrderState2. It holds no state, so
 * one shared INSTANCE serves every view model.
 */
final class CurrentOrderWrapper extends Lambda<OrderState2> implements Function1<Resource, OrderState2> {
    public static final CurrentOrderWrapper INSTANCE = new CurrentOrderWrapper();

    CurrentOrderWrapper() {
        super(1);
    }

    public final OrderState2 wrapCurrent(Resource current) {
        return new OrderState2(current);
    }

    @Override
    public OrderState2 invoke(Resource __arg) {
        return wrapCurrent(__arg);
    }
}
