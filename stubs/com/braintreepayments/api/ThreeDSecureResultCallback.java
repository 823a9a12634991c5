// Stand-in for Braintree's com.braintreepayments.api.ThreeDSecureResultCallback (Braintree Android SDK, not available here).
package com.braintreepayments.api;

public interface ThreeDSecureResultCallback {
    void onResult(ThreeDSecureResult threeDSecureResult, Exception error);
}
