/*
 * Acts as an identity predicate over Boolean values: it passes true and drops false. It is used to
 * wait until the map-ready relay reports true.
 */
package eu.syrelio.features.maps.order;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class CompleteFilter extends Lambda implements Function1 {
    public static final CompleteFilter INSTANCE = new CompleteFilter();

    CompleteFilter() {
        super(1);
    }

    public final Boolean isComplete(Boolean complete) {
        return complete;
    }

    @Override
    public Object invoke(Object p1) {
        return isComplete((Boolean) p1);
    }
}
