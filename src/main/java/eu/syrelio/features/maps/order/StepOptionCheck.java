/*
 * Predicate for the first filter stage in OrderStepper.setProduct: an option becomes a step
 * candidate when it is mandatory or its view is OptionView.STEP.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.OptionView;
import eu.syrelio.api.model.order.ProductOption;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StepOptionCheck extends Lambda implements Function1 {
    public static final StepOptionCheck INSTANCE = new StepOptionCheck();

    StepOptionCheck() {
        super(1);
    }

    public final Boolean isStepOption(ProductOption productOption) {
        Intrinsics.checkNotNullParameter(productOption, "option");
        // Either condition suffices; a non-mandatory option in another view is dropped.
        return productOption.isMandatory() || productOption.getView() == OptionView.STEP;
    }

    @Override
    public Object invoke(Object obj) {
        return isStepOption((ProductOption) obj);
    }
}
