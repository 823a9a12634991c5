/*
 * Contract the presenter uses to drive the checkout screen. It covers showing totals, credit, tip
 * choices, the selected method and errors, reading the payment field values, and requesting
 * Braintree or Google Pay nonces as Single results.
 */
package app.payment.checkout;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.order.PaymentMethod;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public interface PaymentView {
    void showBackendError(final BackendError error);

    void showPaymentError();

    void showReference(final String currencySymbol);

    void showRemainingAmount(final double remainingAmount, final boolean hasCredit, final String currency);

    void setTipChoicesVisible(final boolean visible);

    void finishPayment();

    void hideTipChoices();

    Map getPaymentFieldModel();

    void showPaymentMethodNotice(final PaymentMethod method);

    void hideCredit();

    void showCancelled();

    void updateSelectedPaymentMethod(final PaymentMethod method);

    void showTipChoices(final List tipValues, final int selectedTipValue);

    /**
     * The handlers cast this Single's value to a Pair of process id and nonce, and cast the Google
     * Pay one to a PaymentMethodNonce.
     */
    Single requestBraintreeNonce(final BraintreePayment payment);

    Single requestGooglePayNonce(final BraintreePayment payment, final String merchantId);

    void showNoPaymentMethod();

    void showTotals(final String currency, final double total, final double fullAmount, final double tip);

    void startPaymentImmediately();

    void showPaymentMethod();

    /**
     * PaymentPresenterImpl passes the credit negated.
     */
    void showCredit(final double credit, final String currency);

    void setRoundUp(final boolean roundUp);
}
