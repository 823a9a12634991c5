// Stand-in for Braintree's com.braintreepayments.api.DropInClient (Braintree Drop-in, not available here). No payment method is ever
// stored with Braintree here: fetching the most recent one fails, and the drop-in screen (launchDropInForResult)
// is not there to open, so no result and no nonce ever comes back.
package com.braintreepayments.api;

import androidx.fragment.app.FragmentActivity;

public class DropInClient {
    private final FragmentActivity activity;
    private final String authorization;
    private final DropInRequest dropInRequest;

    public DropInClient(FragmentActivity activity, String authorization, DropInRequest dropInRequest) {
        this.activity = activity;
        this.authorization = authorization;
        this.dropInRequest = dropInRequest;
    }

    public void fetchMostRecentPaymentMethod(FragmentActivity activity, FetchMostRecentPaymentMethodCallback callback) {
        callback.onResult(null, new BraintreeException("No payment method: Braintree is not available"));
    }

    /**
     * The drop-in screen is not available here: nothing is opened and the activity never gets a
     * result for requestCode, so no payment method is added.
     */
    public void launchDropInForResult(FragmentActivity activity, int requestCode) {
        android.util.Log.w("DropInClient", "Braintree drop-in is not available; request " + requestCode + " declined");
    }
}
