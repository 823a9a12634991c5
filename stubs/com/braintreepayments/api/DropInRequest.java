// Stand-in for Braintree's com.braintreepayments.api.DropInRequest (Braintree Drop-in, not available here): the options of a Drop-in
// payment sheet. It only holds what it is given.
package com.braintreepayments.api;

public class DropInRequest {
    private boolean vaultManagerEnabled;
    private ThreeDSecureRequest threeDSecureRequest;

    public boolean isVaultManagerEnabled() {
        return vaultManagerEnabled;
    }

    public void setVaultManagerEnabled(boolean vaultManagerEnabled) {
        this.vaultManagerEnabled = vaultManagerEnabled;
    }

    public ThreeDSecureRequest getThreeDSecureRequest() {
        return threeDSecureRequest;
    }

    public void setThreeDSecureRequest(ThreeDSecureRequest threeDSecureRequest) {
        this.threeDSecureRequest = threeDSecureRequest;
    }
}
