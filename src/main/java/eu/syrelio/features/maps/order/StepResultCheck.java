/*
 * Stop condition for OrderStepper.restore: the receipt stream is followed until a Products item
 * carries a resource with non-null data, which ends the wait.
 */
package eu.syrelio.features.maps.order;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StepResultCheck extends Lambda implements Function1 {
    public static final StepResultCheck INSTANCE = new StepResultCheck();

    StepResultCheck() {
        super(1);
    }

    public final Boolean hasStepResult(Products products) {
        Intrinsics.checkNotNullParameter(products, "it");
        return products.getResource().getData() != null;
    }

    @Override
    public Object invoke(Object obj) {
        return hasStepResult((Products) obj);
    }
}
