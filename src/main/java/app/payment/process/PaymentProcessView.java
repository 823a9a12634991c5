/*
 * Screen contract for the payment process: the presenter calls these to show each step, from
 * waiting and searching for a payment through method selection, actions, rest amounts and failures
 * to success, the finished order and booking details.
 */
package app.payment.process;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.payment.process.PaymentProcessAction;
import eu.syrelio.api.model.payment.process.PaymentProcessPaymentMethods;
import eu.syrelio.api.model.payment.process.PaymentProcessState;
import eu.syrelio.api.model.payment.process.RestAmount;

public interface PaymentProcessView {
    void showAction(PaymentProcessAction paymentProcessAction);

    void showAwaitingPayment();

    void showBookingDetails(PaymentInfoResult paymentInfoResult);

    void showError(BackendError backendError);

    void showFinishError(PaymentProcessState paymentProcessState);

    void showLookingForPayment(PaymentProcessState paymentProcessState);

    void showNoPaymentFound(PaymentProcessState paymentProcessState);

    void showOrder(Order order);

    void showPaymentFailed(PaymentProcessState paymentProcessState);

    void showPaymentMethods(PaymentProcessPaymentMethods paymentProcessPaymentMethods);

    /**
     * Receives the currency, the rest amount and the order id, in that order, which may be empty.
     */
    void showRestAmount(String str, RestAmount restAmount, String str2);

    void showSelectPaymentMethod();

    void showSuccess(PaymentProcessState paymentProcessState);

    void showTransactionCancelled(PaymentProcessState paymentProcessState);

    void showTransactionProcessing(PaymentProcessState paymentProcessState);

    void showWaiting();
}
