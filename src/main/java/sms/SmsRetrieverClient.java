/*
 * Base GoogleApi client bound to one static Api named SmsRetriever.API, whose builder is
 * RetrieverClientFactory. Each instance connects with no options and default settings.
 */
package sms;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

import com.google.android.gms.auth.api.phone.SmsRetrieverApi;

public abstract class SmsRetrieverClient extends GoogleApi {
    private static final Api.ClientKey CLIENT_KEY = new Api.ClientKey();
    private static final Api.AbstractClientBuilder CLIENT_BUILDER = new RetrieverClientFactory();
    private static final Api API = new Api("SmsRetriever.API", CLIENT_BUILDER, CLIENT_KEY);

    public SmsRetrieverClient(Context context) {
        super(context, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public abstract SmsRetrieverApi getRetrieverApi();
}
