/*
 * Final mapping stage of OrderStepper.setProduct, turning each option that passed the filters into
 * a StepOrder whose step is a Step.Mandatory with the option's id.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.ProductOption;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class StepOrderFactory extends FunctionReferenceImpl implements Function1 {

    public static final StepOrderFactory INSTANCE = new StepOrderFactory();

    StepOrderFactory() {
        // Describes itself as a reference to StepOrder's one-argument constructor; invoke goes
        // through create, which calls it.
        super(1, OrderStepper.StepOrder.class, "<init>", "<init>(Leu/syrelio/api/model/order/ProductOption;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        return create((ProductOption) obj);
    }

    public final OrderStepper.StepOrder create(ProductOption productOption) {
        Intrinsics.checkNotNullParameter(productOption, "p0");
        return new OrderStepper.StepOrder(productOption);
    }
}
