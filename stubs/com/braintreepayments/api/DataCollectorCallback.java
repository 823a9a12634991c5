// Stand-in for Braintree's com.braintreepayments.api.DataCollectorCallback (Braintree Android SDK, not available here).
package com.braintreepayments.api;

public interface DataCollectorCallback {
    void onResult(String deviceData, Exception error);
}
