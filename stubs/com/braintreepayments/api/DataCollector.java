// Stand-in for Braintree's com.braintreepayments.api.DataCollector (Braintree Android SDK, not available here). Device data for fraud
// checks comes from the SDK's collector service, which is not here: collection fails.
package com.braintreepayments.api;

import android.content.Context;

public class DataCollector {
    private final BraintreeClient braintreeClient;

    public DataCollector(BraintreeClient braintreeClient) {
        this.braintreeClient = braintreeClient;
    }

    public void collectDeviceData(Context context, DataCollectorCallback callback) {
        callback.onResult(null, new BraintreeException("Device data collection is not available"));
    }
}
