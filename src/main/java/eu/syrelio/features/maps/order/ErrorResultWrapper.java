/*
 * Turns a stream error into a Resource.ErrorResource with null data and the throwable as its
 * error. It has no state, so one shared INSTANCE is enough for every use.
 */
package eu.syrelio.features.maps.order;

import app.resource.Resource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ErrorResultWrapper extends Lambda implements Function1 {

    public final static ErrorResultWrapper INSTANCE = new ErrorResultWrapper();

    ErrorResultWrapper() {
        super(1);
    }

    public final Resource wrap(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new Resource.ErrorResource(null, it);
    }

    @Override
    public Object invoke(Object o) {
        return wrap((Throwable)o);
    }
}
