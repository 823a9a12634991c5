// Stand-in for Braintree's com.braintreepayments.api.BraintreeSharedPreferencesException (Braintree Android SDK, not available here):
// thrown when the SDK's shared preferences can't be read.
package com.braintreepayments.api;

public class BraintreeSharedPreferencesException extends BraintreeException {
    public BraintreeSharedPreferencesException(String message) {
        super(message);
    }
}
