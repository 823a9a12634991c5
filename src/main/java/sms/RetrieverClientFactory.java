/*
 * Client builder that the SmsRetriever Api uses to create its connection. options is cast to
 * NoOptions and otherwise unused, while the remaining arguments go to SmsRetrieverClientImpl.
 */
package sms;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import com.google.android.gms.common.internal.ClientSettings;

import smsimpl.SmsRetrieverClientImpl;

final class RetrieverClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions) options;
        return new SmsRetrieverClientImpl(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
