// Stand-in for Braintree's com.braintreepayments.api.ThreeDSecureInfo (Braintree Android SDK, not available here): the 3-D Secure
// state of a card nonce. Nothing is verified by the stand-ins.
package com.braintreepayments.api;

public class ThreeDSecureInfo {
    private final boolean verified;

    public ThreeDSecureInfo(boolean verified) {
        this.verified = verified;
    }

    public boolean wasVerified() {
        return verified;
    }
}
