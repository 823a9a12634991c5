/*
 * Handles a phone number picked in the selection dialog: logs a CALL analytics event, then opens
 * the in-app support call screen if the number matches the support number, or else the system
 * dialer.
 */
package eu.syrelio.features.maps.active;

import app.analytics.Analytics;
import app.analytics.AnalyticsCategory;

import app.ui.IntentFactory;
import app.ui.PhoneNumber;

import android.content.Context;
import android.telephony.PhoneNumberUtils;

import eu.syrelio.features.main.order.dialogs.PhoneNumberSelectionDialogFragment;
import eu.syrelio.features.support.SupportCallActivity;

final class PhoneCallListener implements PhoneNumberSelectionDialogFragment.Callback {

    private final HeadquarterCallingData supportNumberSource;

    public PhoneCallListener(HeadquarterCallingData supportNumberSource) {
        this.supportNumberSource = supportNumberSource;
    }

    @Override
    public void onPhoneNumberSelected(Context context, String phoneNumber) {
        Analytics.trackEventWithParams$default(AnalyticsCategory.ACTIVE_ORDER, "CALL", null, null, 12, null);

        var source = this.supportNumberSource;

        String number = null;
        if (source != null) {
            number = source.getPhoneNumber();
        }

        // PhoneNumberUtils.compare matches numbers loosely, ignoring formatting; with no source or
        // no support number, the dialer is always used.
        if (number != null && PhoneNumberUtils.compare(phoneNumber, number)) {
            var source2 = this.supportNumberSource;
            // The source cannot be null here because number was read from it; its support id goes
            // along with the selected number.
            var callback = SupportCallActivity.IntentFactory.createIntent(context, source2.getSupportId(), phoneNumber);

            context.startActivity(callback);
        }
        else {
            var intent = IntentFactory.instance.dialIntent(phoneNumber);
            context.startActivity(intent);
        }
    }
}
