// Stand-in for Braintree's com.braintreepayments.api.ClientTokenProvider (Braintree Android SDK, not available here): asked by the SDK
// for a client token when it needs one.
package com.braintreepayments.api;

public interface ClientTokenProvider {
    void getClientToken(ClientTokenCallback callback);
}
