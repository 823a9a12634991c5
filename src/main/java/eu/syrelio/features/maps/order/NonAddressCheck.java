/*
 * Predicate for the second filter stage in OrderStepper.setProduct. It keeps every product option
 * that is not an OptionAddress, so address options never become order steps.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.OptionAddress;
import eu.syrelio.api.model.order.ProductOption;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NonAddressCheck extends Lambda implements Function1 {
    /**
     * Has no state, so one shared instance serves every call.
     */
    public static final NonAddressCheck INSTANCE = new NonAddressCheck();

    NonAddressCheck() {
        super(1);
    }

    public final Boolean isNotAddress(ProductOption productOption) {
        Intrinsics.checkNotNullParameter(productOption, "it");
        return !(productOption instanceof OptionAddress);
    }

    @Override
    public Object invoke(Object obj) {
        return isNotAddress((ProductOption) obj);
    }
}
