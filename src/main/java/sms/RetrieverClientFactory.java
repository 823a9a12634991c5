package sms;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

import l3.d_2;
import l3.i_2;

import m3.e_2;

import smsimpl.SmsRetrieverClientImpl;

/**
 * This is the client builder registered in the SmsRetriever.API descriptor, so it creates the
 * underlying client for that API.
 */
final class RetrieverClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, e_2 clientSettings, Object options, d_2 connectionCallbacks, i_2 connectionFailedListener) {
        Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions) options;
        return new SmsRetrieverClientImpl(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
