package app.payment2;

import eu.syrelio.api.model.order.InputField;

/**
 * paymentMethodTypeId becomes the first argument of the PaymentMethodRequest.
 */
public interface PaymentFieldListener {
    /**
     * Submits the value entered for the given field as a new manually created payment method.
     *
     * @param field Field the value was entered for.
     * @param value Value entered by user.
     */
    void submitField(String paymentMethodTypeId, InputField field, String value);
}
