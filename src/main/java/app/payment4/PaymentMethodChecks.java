/*
 * Reports whether any payment method in a list is inactive by scanning it until the first
 * PaymentMethod whose isActive() returns false. The class is a stateless helper: the static method
 * does all the work, and the shared instance holds no state.
 */
package app.payment4;

import eu.syrelio.api.model.order.PaymentMethod;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PaymentMethodChecks {
    public static final PaymentMethodChecks instance = new PaymentMethodChecks();

    private PaymentMethodChecks() {}

    /** Returns true if at least one of the given methods is not enabled. */
    public static final boolean hasDisabledMethod(List<PaymentMethod> methods) {
        Iterable iterable = methods;

        if (!(iterable instanceof Collection) || !((Collection)iterable).isEmpty()) {
            Iterator iterator = iterable.iterator();
            boolean enabled;

            // The loop stops at the first inactive method and returns true. It returns false once
            // the iterator runs out, and it also returns false for an empty collection, which
            // never enters the loop.
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                Object element = iterator.next();
                PaymentMethod method = (PaymentMethod)element;
                enabled = method.isActive();
            } while(enabled);

            return true;
        } else {
            return false;
        }
    }
}
