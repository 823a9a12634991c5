/*
 * Static filters that rebuild payment results so that they keep only the entries
 * PaymentMethodPredicates accepts. Each method copies the result through its copy method, so every
 * other field passes through unchanged.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.api.model.payment.PaymentMethodTypesResult;
import eu.syrelio.api.model.payment.process.PaymentProcessPaymentMethods;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodFilters {
    public static final PaymentMethodFilters instance = new PaymentMethodFilters();

    private PaymentMethodFilters() {
    }

    /**
     * Keeps the types whose isTypeUsable check passes, in their original order.
     */
    public static final PaymentMethodTypesResult filterTypes(PaymentMethodTypesResult result) {
        Intrinsics.checkNotNullParameter(result, "result");

        List types = result.getPaymentMethodTypes();
        // Stays null when the source list is null, so a missing list remains missing and does not
        // become empty.
        ArrayList filtered = null;

        if (types != null) {
            filtered = new ArrayList();
            Iterable iterable = types;
            for (Object element : iterable) {
                PaymentMethodType item = (PaymentMethodType) element;
                if (PaymentMethodPredicates.isTypeUsable(item)) {
                    filtered.add(element);
                }
            }
        }

        // Only the payment-method-type list is replaced; title, text, image and settlement types
        // are passed through.
        return result.copy(result.getTitle(), result.getText(), result.getImage(), filtered, result.getSettlementTypes());
    }

    /**
     * Same pattern for process methods, using isMethodUsable.
     */
    public static final PaymentProcessPaymentMethods filterProcessMethods(PaymentProcessPaymentMethods result) {
        Intrinsics.checkNotNullParameter(result, "result");

        List methods = result.getPaymentMethods();
        ArrayList filtered = null;

        if (methods != null) {
            filtered = new ArrayList();
            Iterable iterable = methods;
            for (Object element : iterable) {
                PaymentMethod item = (PaymentMethod) element;
                if (PaymentMethodPredicates.isMethodUsable(item)) {
                    filtered.add(element);
                }
            }
        }

        // Coupons are carried over unchanged.
        return result.copy(filtered, result.getCoupons());
    }
}
