// Stand-in for Braintree's com.braintreepayments.api.ThreeDSecureAdditionalInformation (Braintree Android SDK, not available here):
// extra data of a 3-D Secure request. It only holds what it is given.
package com.braintreepayments.api;

public class ThreeDSecureAdditionalInformation {
    private String ipAddress;

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
