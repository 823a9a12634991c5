/*
 * Receives the outcome of a payment method submission: posted result, backend error, or
 * cancellation.
 */
package app.payment2;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.payment.PaymentMethodPostResult;

public interface PaymentMethodCallback {
    void onPaymentMethodPosted(PaymentMethodPostResult result);

    void onError(BackendError error);

    void onCancelled();
}
