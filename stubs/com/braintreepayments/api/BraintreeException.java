// Stand-in for Braintree's com.braintreepayments.api.BraintreeException (Braintree Android SDK, not available here): the error the
// Braintree stand-ins end every payment flow with, as the SDK does when a payment is declined.
package com.braintreepayments.api;

public class BraintreeException extends java.io.IOException {
    public BraintreeException(String message) {
        super(message);
    }
}
