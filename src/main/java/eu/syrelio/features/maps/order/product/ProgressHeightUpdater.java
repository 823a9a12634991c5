/*
 * Receives each progress value from the payment row's subscription and sets the row's minimum
 * height. The new height is the holder's initial height plus diff times the eased value, truncated
 * to an int. For example, an initial height of 48, a diff of 24 and an eased value of 0.5 give 60.
 */
package eu.syrelio.features.maps.order.product;

import app.binding.PaymentInfoBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ProgressHeightUpdater extends Lambda implements Function1 {
    final PaymentInfoBinding binding;
    final int diff;
    final PaymentInfoHeaderModel.PaymentInfoHolder holder;
    final PaymentInfoHeaderModel model;

    ProgressHeightUpdater(PaymentInfoBinding paymentInfoBinding, PaymentInfoHeaderModel.PaymentInfoHolder paymentInfoHolder, int i, PaymentInfoHeaderModel paymentInfoHeaderModel) {
        super(1);
        this.binding = paymentInfoBinding;
        this.holder = paymentInfoHolder;
        this.diff = i;
        this.model = paymentInfoHeaderModel;
    }

    @Override
    public Object invoke(Object obj) {
        // Values from the stream must be Floats, or the cast fails.
        updateMinimumHeight((Float) obj);
        return Unit.INSTANCE;
    }

    public final void updateMinimumHeight(Float f) {
        this.binding.getRoot().setMinimumHeight(this.holder.getInitialMinHeight() + ((int) (((float) this.diff) * PaymentInfoHeaderModel.getHeightInterpolator(this.model).ease(f))));
    }
}
