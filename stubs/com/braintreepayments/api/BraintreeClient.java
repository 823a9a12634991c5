// Stand-in for Braintree's com.braintreepayments.api.BraintreeClient (Braintree Android SDK, not available here): holds the
// authorization (a tokenization key / client token, or a provider of client tokens). The stand-in
// contacts no gateway; the clients built on it decline.
package com.braintreepayments.api;

import android.content.Context;

public class BraintreeClient {
    private final Context context;
    private final String authorization;
    private final ClientTokenProvider clientTokenProvider;

    public BraintreeClient(Context context, String authorization) {
        this.context = context;
        this.authorization = authorization;
        this.clientTokenProvider = null;
    }

    public BraintreeClient(Context context, ClientTokenProvider clientTokenProvider) {
        this.context = context;
        this.authorization = null;
        this.clientTokenProvider = clientTokenProvider;
    }

    Context getContext() {
        return context;
    }
}
