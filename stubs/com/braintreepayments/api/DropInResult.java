// Stand-in for Braintree's com.braintreepayments.api.DropInResult (Braintree Drop-in, not available here): the payment method the user
// picked. Only a test's own code creates one.
package com.braintreepayments.api;

public class DropInResult {
    private final PaymentMethodNonce paymentMethodNonce;

    public DropInResult(PaymentMethodNonce paymentMethodNonce) {
        this.paymentMethodNonce = paymentMethodNonce;
    }

    public PaymentMethodNonce getPaymentMethodNonce() {
        return paymentMethodNonce;
    }
}
