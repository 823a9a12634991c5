/*
 * Checks used by PaymentMethodFilters to decide whether a payment method or a method type can be
 * used. Both reject an entry only when a needed client id is null or empty; all other entries
 * pass.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.Environment;
import eu.syrelio.api.model.payment.Merchant;
import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.api.model.payment.PaymentMethodTypes;

public abstract class PaymentMethodPredicates {

    public static final boolean isMethodUsable(PaymentMethod method) {
        return isMethodValid(method);
    }

    public static final boolean isTypeUsable(PaymentMethodType type) {
        return isTypeValid(type);
    }

    /**
     * Only types that isBraintree accepts need a client id; for example, one whose id is "" is
     * rejected, while every other type passes.
     */
    private static final boolean isMethodValid(PaymentMethod method) {
        PaymentMethodTypes types = PaymentMethodTypes.INSTANCE;

        if (types.isBraintree(method.getType())) {
            CharSequence token = method.getClientId();
            boolean isMissing = token == null || token.length() == 0;
            return !isMissing;
        }

        return true;
    }

    /**
     * Types that need a merchant must reach a non-empty client id through the merchant's active
     * environment.
     */
    private static final boolean isTypeValid(PaymentMethodType type) {
        if (type.requiresMerchant()) {
            Merchant merchant = type.getMerchant();
            CharSequence key = null;

            if (merchant != null) {
                Environment environment = merchant.activeEnvironment();
                if (environment != null) {
                    key = environment.getClientID();
                }
            }

            // A missing merchant, a missing active environment and an empty id all count as
            // missing, so the type is rejected.
            boolean isMissing = key == null || key.length() == 0;

            return !isMissing;
        }

        return true;
    }
}
