// Stand-in for Braintree's com.braintreepayments.api.ThreeDSecureResult (Braintree Android SDK, not available here): the outcome of a
// 3-D Secure lookup, with the card nonce it produced. Only a test's own code creates one.
package com.braintreepayments.api;

public class ThreeDSecureResult {
    private final CardNonce tokenizedCard;

    public ThreeDSecureResult(CardNonce tokenizedCard) {
        this.tokenizedCard = tokenizedCard;
    }

    public CardNonce getTokenizedCard() {
        return tokenizedCard;
    }
}
