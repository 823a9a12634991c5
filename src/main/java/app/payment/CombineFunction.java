/*
 * Serves as the combiner in PaymentMethodsRepository's combineLatest. The output therefore
 * re-emits the latest payment methods whenever either the methods or the readiness flag emits.
 */
package app.payment;

import app.resource.Resource;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;

// Keeps the payment methods and ignores the ready-to-pay flag.
public final class CombineFunction implements BiFunction {
    public CombineFunction() {
    }

    @Override
    public final Object apply(Object t1, Object t2) {
        Intrinsics.checkParameterIsNotNull(t1, "t1");
        Intrinsics.checkParameterIsNotNull(t2, "t2");
        Boolean ready = (Boolean) t2;
        return (Resource) t1;
    }
}
