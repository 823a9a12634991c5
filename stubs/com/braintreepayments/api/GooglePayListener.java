// Stand-in for Braintree's com.braintreepayments.api.GooglePayListener (Braintree Android SDK, not available here).
package com.braintreepayments.api;

public interface GooglePayListener {
    void onGooglePaySuccess(PaymentMethodNonce paymentMethodNonce);

    void onGooglePayFailure(Exception error);
}
