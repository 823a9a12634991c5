// Stand-in for Braintree's com.braintreepayments.api.ClientTokenCallback (Braintree Android SDK, not available here): how the app hands
// a client token (or the failure to get one) to the SDK.
package com.braintreepayments.api;

public interface ClientTokenCallback {
    void onSuccess(String clientToken);

    void onFailure(Exception error);
}
