// Stand-in for Braintree's com.braintreepayments.api.ThreeDSecureClient (Braintree Android SDK, not available here). 3-D Secure
// needs the Braintree gateway: every verification here fails (the card is declined).
package com.braintreepayments.api;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/**
 * Each call ignores its activity, request and result arguments and fails at once, so no lookup is
 * sent and no challenge screen opens as in the SDK.
 */
public class ThreeDSecureClient {
    private final BraintreeClient braintreeClient;
    private ThreeDSecureListener listener;

    public ThreeDSecureClient(BraintreeClient braintreeClient) {
        this.braintreeClient = braintreeClient;
    }

    public void setListener(ThreeDSecureListener listener) {
        this.listener = listener;
    }

    public void performVerification(FragmentActivity activity, ThreeDSecureRequest request, ThreeDSecureResultCallback callback) {
        callback.onResult(null, new BraintreeException("3-D Secure verification declined: Braintree is not available"));
    }

    public void continuePerformVerification(FragmentActivity activity, ThreeDSecureRequest request, ThreeDSecureResult result) {
        if (listener != null) {
            listener.onThreeDSecureFailure(new BraintreeException("3-D Secure verification declined: Braintree is not available"));
        }
    }

    public void onActivityResult(int resultCode, Intent data, ThreeDSecureResultCallback callback) {
        callback.onResult(null, new BraintreeException("3-D Secure verification declined: Braintree is not available"));
    }
}
