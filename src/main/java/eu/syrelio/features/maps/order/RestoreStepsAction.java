/*
 * Replays saved steps once the selected product has loaded. OrderStepper.restore calls it with the
 * first matching price-flow Resource; each saved Step.Mandatory, in saved order, is matched by id
 * against the product's full option list and shown, then the final steps may be opened.
 */
package eu.syrelio.features.maps.order;

import kotlin.sequences.SequencesKt;
import kotlin.sequences.Sequence;

import app.resource.Resource;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.syrelio.api.model.order.Product;
import eu.syrelio.api.model.order.ProductOption;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class RestoreStepsAction extends Lambda implements Function1 {
    final List<? extends Step> previousSteps;
    final boolean showFinal;
    final OrderStepper orderStepper;
    final String selectedProduct;

    RestoreStepsAction(List<? extends Step> list, boolean showFinal, OrderStepper orderStepper, String str) {
        super(1);
        this.previousSteps = list;
        this.showFinal = showFinal;
        this.orderStepper = orderStepper;
        this.selectedProduct = str;
    }

    public final void restoreSteps(Resource resource) {
        ArrayList<Step.Mandatory> mandatorySteps = new ArrayList<>();
        // Only Mandatory steps carry an option id to look up; other saved steps are skipped.
        for (Object step : this.previousSteps) {
            if (step instanceof Step.Mandatory) {
                mandatorySteps.add((Step.Mandatory) step);
            }
        }
        OrderStepper orderStepper = this.orderStepper;
        String str = this.selectedProduct;
        for (Step.Mandatory mandatory : mandatorySteps) {
            Product product = (Product) resource.getData();
            Sequence options;
            // A resource without data gives an empty sequence, so every saved step then falls
            // through to the report below.
            if (product == null || (options = product.getAllOptions()) == null) {
                options = SequencesKt.emptySequence();
            }
            String id = mandatory.getId();
            ProductOption productOption = null;
            if (options != null) {
                Iterator it = options.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (Intrinsics.areEqual(((ProductOption) next).getId(), id)) {
                        productOption = (ProductOption) next;
                        break;
                    }
                }
            }
            if (productOption != null) {
                // Each found option is pushed and shown in turn, so fragments land on the back
                // stack in saved order.
                OrderStepper.showOptionStep(orderStepper, new OrderStepper.StepOrder(productOption));
                continue;
            }
            // A saved step whose option no longer exists is reported and skipped; the rest still
            // restore.
            IllegalStateException illegalStateException = new IllegalStateException("Could not restore config for product " + str + " option " + mandatory.getId());
            FirebaseCrashlytics.getInstance().recordException(illegalStateException);
        }
        if (this.showFinal) {
            OrderStepper.getShowFinalSteps(this.orderStepper).invoke();
        }
    }

    @Override
    public Object invoke(Object obj) {
        restoreSteps((Resource) obj);
        return Unit.INSTANCE;
    }
}
