/*
 * Builds the Intent for contacting customer service from an order's customer service data,
 * choosing between a support call screen and a plain dial action. The phone number is formatted
 * once and passed to whichever Intent is built.
 */
package orderdetail;

import app.ui.IntentFactory;
import app.ui.PhoneNumber;

import android.content.Context;
import android.content.Intent;

import eu.syrelio.api.model.Order;
import eu.syrelio.features.support.SupportCallActivity;
import eu.syrelio.features.support.SupportId;

import kotlin.jvm.internal.Intrinsics;

public abstract class SupportCallIntentKt {
    public static final Intent toSupportCallIntent(Order.CustomerServiceData customerServiceData, Context context) {
        Intrinsics.checkNotNullParameter(customerServiceData, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        PhoneNumber.Companion companion = PhoneNumber.Companion;
        String phoneNumber = customerServiceData.getPhoneNumber();
        Intrinsics.checkNotNullExpressionValue(phoneNumber, "getPhoneNumber(...)");
        String formatted = PhoneNumber.Companion.formatToString(phoneNumber, null);
        String supportId = customerServiceData.getSupportId();
        // A null support id skips validate entirely. A non-null id still falls back to dialing
        // when validate returns null.
        String supportIdValidate = supportId != null ? SupportId.Companion.validate(supportId) : null;
        // Use the support call screen when a valid support id exists, otherwise dial directly
        return supportIdValidate != null ? SupportCallActivity.IntentFactory.createIntent(context, supportIdValidate, formatted) : IntentFactory.instance.dialIntent(formatted);
    }
}
