/*
 * Entry point that returns an SmsRetrieverApiImpl as the client for a context.
 */
package sms;

import android.content.Context;

import smsimpl.SmsRetrieverApiImpl;

public abstract class SmsRetriever {
    public static SmsRetrieverClient createClient(Context context) {
        return new SmsRetrieverApiImpl(context);
    }
}
