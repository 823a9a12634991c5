/*
 * Narrows the offered payment method types to the ones the user should still see, given the
 * methods they already have. A first pass drops every unique type when any existing method is one
 * that isGooglePayBraintree accepts, and a second pass drops hidden types. The result is a copy of
 * the input with only the type list replaced.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.api.model.payment.PaymentMethodTypes;
import eu.syrelio.api.model.payment.PaymentMethodTypesResult;
import eu.syrelio.api.model.payment.PaymentMethodsResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodTypeFilter {
    public static final PaymentMethodTypeFilter instance = new PaymentMethodTypeFilter();

    private PaymentMethodTypeFilter() {
    }

    /**
     * result may be null, and then no type is dropped for being unique.
     */
    public static final PaymentMethodTypesResult filterAvailableTypes(PaymentMethodTypesResult methods,
                                                                      PaymentMethodsResult result) {
        Intrinsics.checkNotNullParameter(methods, "methods");

        List types = methods.getPaymentMethodTypes();
        ArrayList visible = null;

        // A null type list stays null in the copy, and both passes are skipped.
        if (types != null) {
            ArrayList unfiltered = new ArrayList();
            Iterable iterable = types;

            label32:
            for (Object element : iterable) {
                Object item = element;

                // Types that are not unique, a null result and a null method list all lead to the
                // item being kept.
                if (((PaymentMethodType) item).isUnique() && result != null) {
                    List existingMethods = result.getPaymentMethods();

                    if (existingMethods != null) {
                        Iterable methodList = existingMethods;

                        // An empty collection keeps the item, as the loop below would do too.
                        if (methodList instanceof Collection && ((Collection) methodList).isEmpty()) {
                            // keep item
                        } else {
                            for (Object entry : methodList) {
                                PaymentMethod method = (PaymentMethod) entry;

                                if (PaymentMethodTypes.INSTANCE.isGooglePayBraintree(method.getType())) {
                                    // Jumps to the next outer element, so this type is never added
                                    // to the list; one matching existing method is enough.
                                    continue label32;
                                }
                            }
                        }
                    }
                }

                unfiltered.add(item);
            }

            // Filters the survivors again and keeps their order.
            visible = new ArrayList();
            Iterator iterator = unfiltered.iterator();

            while (iterator.hasNext()) {
                Object next = iterator.next();
                PaymentMethodType method = (PaymentMethodType) next;

                // Hidden types are dropped even when the uniqueness check above kept them.
                if (!method.isHidden()) {
                    visible.add(next);
                }
            }
        }

        return methods.copy(methods.getTitle(), methods.getText(), methods.getImage(), visible, methods.getSettlementTypes());
    }
}
