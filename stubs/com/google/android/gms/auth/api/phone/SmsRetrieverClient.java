// Stand-in for Play services' SmsRetrieverClient (com.google.android.gms:play-services-auth-api-phone).
// No SMS retriever service here: starting it fails with API_NOT_CONNECTED, so no
// SMS_RETRIEVED_ACTION broadcast ever comes from it.
package com.google.android.gms.auth.api.phone;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient implements SmsRetrieverApi {
    private final Context context;

    SmsRetrieverClient(Context context) {
        this.context = context;
    }

    public Context getApplicationContext() {
        return context;
    }

    @Override
    public Task<Void> startSmsRetriever() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "SMS retriever not available")));
    }
}
