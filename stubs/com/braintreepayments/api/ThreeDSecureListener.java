// Stand-in for Braintree's com.braintreepayments.api.ThreeDSecureListener (Braintree Android SDK, not available here).
package com.braintreepayments.api;

public interface ThreeDSecureListener {
    void onThreeDSecureSuccess(ThreeDSecureResult threeDSecureResult);

    void onThreeDSecureFailure(Exception error);
}
