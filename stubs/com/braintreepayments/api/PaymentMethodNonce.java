// Stand-in for Braintree's com.braintreepayments.api.PaymentMethodNonce (Braintree Android SDK, not
// available here): the one-time token a payment flow hands back. The Braintree stand-ins decline
// every payment, so only a test's own code creates one.
package com.braintreepayments.api;

public class PaymentMethodNonce {
    private final String string;

    public PaymentMethodNonce(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }
}
