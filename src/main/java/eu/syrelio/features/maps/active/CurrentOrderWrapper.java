package eu.syrelio.features.maps.active;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.resource.Resource;

/**
 * Wraps each resource from the tracker's status stream in an CurrentOrderState. It holds no state, so
 * one shared INSTANCE serves every view model.
 */
final class CurrentOrderWrapper extends Lambda<CurrentOrderState> implements Function1<Resource, CurrentOrderState> {
    public static final CurrentOrderWrapper INSTANCE = new CurrentOrderWrapper();

    CurrentOrderWrapper() {
        super(1);
    }

    public final CurrentOrderState wrapCurrent(Resource current) {
        return new CurrentOrderState(current);
    }

    @Override
    public CurrentOrderState invoke(Resource __arg) {
        return wrapCurrent(__arg);
    }
}
