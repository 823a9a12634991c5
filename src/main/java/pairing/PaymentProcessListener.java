/*
 * Receives the result of a payment process update: the loaded process on success, or the error the
 * backend returned.
 */
package pairing;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.payment.process.PaymentProcess;

public interface PaymentProcessListener {
    void onProcessLoaded(PaymentProcess paymentProcess);
    void onError(BackendError backendError);
}
