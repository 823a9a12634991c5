// Stand-in for Braintree's com.braintreepayments.api.CardNonce (Braintree Android SDK, not available here): a nonce for a card, with
// its 3-D Secure state. The stand-ins decline every payment, so only a test's own code creates one.
package com.braintreepayments.api;

public class CardNonce extends PaymentMethodNonce {
    private final ThreeDSecureInfo threeDSecureInfo;

    public CardNonce(String string, ThreeDSecureInfo threeDSecureInfo) {
        super(string);
        this.threeDSecureInfo = threeDSecureInfo;
    }

    public ThreeDSecureInfo getThreeDSecureInfo() {
        return threeDSecureInfo;
    }
}
