/*
 * Listens for the SMS Retriever broadcast and, when the status is SUCCESS, hands the message text
 * to the SmsCodeRetriever singleton; a TIMEOUT is only logged and other status codes are ignored.
 */
package eu.syrelio.features.login.smscode

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import app.log.Logger

class SMSVerificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            // If the intent carries no extras or no status, the non-null cast throws instead of
            // skipping the broadcast.
            val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
            when (smsRetrieverStatus.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val messageText = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                    SmsCodeRetriever.getInstance(context).onMessageReceived(messageText)
                }
                CommonStatusCodes.TIMEOUT -> Logger.error("Sms Receiver timed out!")
            }
        }
    }
}
