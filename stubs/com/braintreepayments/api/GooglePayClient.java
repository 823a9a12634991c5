// Stand-in for Braintree's com.braintreepayments.api.GooglePayClient (Braintree Android SDK, not available here). Google Pay is not
// available here: every payment request fails (unpaid).
package com.braintreepayments.api;

import androidx.fragment.app.FragmentActivity;

public class GooglePayClient {
    private final FragmentActivity activity;
    private final BraintreeClient braintreeClient;
    private GooglePayListener listener;

    public GooglePayClient(FragmentActivity activity, BraintreeClient braintreeClient) {
        this.activity = activity;
        this.braintreeClient = braintreeClient;
    }

    public void setListener(GooglePayListener listener) {
        this.listener = listener;
    }

    public void requestPayment(FragmentActivity activity, GooglePayRequest request) {
        if (listener != null) {
            listener.onGooglePayFailure(new BraintreeException("Google Pay is not available"));
        }
    }
}
