/*
 * Launches the app's screens from a single BaseActivity; each method builds the target screen's
 * intent and starts it from that activity. Some launches are plain startActivity calls. History,
 * payment, profile and sign-in use startActivityForResult, so their results return to that
 * activity's onActivityResult under the request code given here, and each code must match what the
 * activity checks. Opening the profile also logs an analytics event first, and backend errors are
 * shown as an alert over the same activity.
 */
package navigation;

import results.BaseActivity;

import app.analytics.Analytics;
import app.analytics.AnalyticsCategory;
import app.dialog.ErrorAlerts;

import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.features.login.signin.RegisterSignInActivity;
import eu.syrelio.features.menu.bookmarks.BookmarksActivity;
import eu.syrelio.features.menu.debugsettings.DebugSettingsActivity;
import eu.syrelio.features.menu.syvano.SyvaNoActivity;
import eu.syrelio.features.menu.help.HelpActivity;
import eu.syrelio.features.menu.history.list.HistoryListActivity;
import eu.syrelio.features.payment.addpaymentmethod.coupon.input.NewCouponActivity;
import eu.syrelio.features.payment.overview.PaymentActivity;
import eu.syrelio.features.payment.paying.PayingActivity;
import eu.syrelio.features.profile.overview.ProfileActivity;
import eu.syrelio.features.settings.SettingsActivity;
import eu.syrelio.features.termslist.TermsListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenNavigator {
    private final BaseActivity activity;

    public ScreenNavigator(BaseActivity baseActivity) {
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        this.activity = baseActivity;
    }

    public void openBookmarks() {
        this.activity.startActivity(BookmarksActivity.createIntent(this.activity, null, true, true));
    }

    public void openDebugSettings() {
        Context context = this.activity;
        context.startActivity(DebugSettingsActivity.createIntent(context));
    }

    public void openSyvaNo() {
        Context context = this.activity;
        context.startActivity(SyvaNoActivity.newIntent(context));
    }

    public void openHelp() {
        Context context = this.activity;
        context.startActivity(HelpActivity.newIntent(context));
    }

    public void openHistory() {
        ComponentActivity baseActivity = this.activity;
        // Request code 4130 identifies the history result when it returns to the activity.
        baseActivity.startActivityForResult(HistoryListActivity.Companion.createIntent(baseActivity), 4130);
    }

    public void openPaying() {
        Context context = this.activity;
        context.startActivity(PayingActivity.createIntent(context, null));
    }

    /**
     * The flag is passed unchanged to PaymentActivity.createIntent.
     */
    public void openPayment(boolean z) {
        ComponentActivity baseActivity = this.activity;
        Intent createIntent = PaymentActivity.createIntent(baseActivity, z);
        Intrinsics.checkNotNullExpressionValue(createIntent, "newIntent(...)");
        baseActivity.startActivityForResult(createIntent, 5216);
    }

    public void openProfile() {
        // The event is logged before the launch, so it is recorded even if the screen never
        // returns a result.
        Analytics.trackEventWithParams$default(AnalyticsCategory.PROFILE, "PROFILE_OPENED", "LIST", null, 8, null);
        ComponentActivity baseActivity = this.activity;
        Intent createIntent = ProfileActivity.createIntent(baseActivity);
        Intrinsics.checkNotNullExpressionValue(createIntent, "newIntent(...)");
        baseActivity.startActivityForResult(createIntent, 2013);
    }

    public void openRegisterSignIn() {
        // Uses the fixed request code 9172. openRegisterSignInForResult launches the same intent
        // with a code chosen by the caller.
        this.activity.startActivityForResult(RegisterSignInActivity.Companion.createPlainIntent(this.activity), 9172);
    }

    public void openSettings() {
        // Settings is started with a plain explicit intent that has no extras and expects no
        // result.
        this.activity.startActivity(new Intent(this.activity, SettingsActivity.class));
    }

    public void openNewCoupon() {
        Context context = this.activity;
        context.startActivity(NewCouponActivity.createIntent(context, null));
    }

    public void openTermsList() {
        Context context = this.activity;
        context.startActivity(TermsListActivity.Companion.createIntent(context));
    }

    public final void showBackendError(BackendError backendError) {
        // Shows the error through ErrorAlerts over this activity; no result comes back through
        // this class.
        ErrorAlerts.showWithListener$default(this.activity, backendError, null, 4, null);
    }

    public final void openRegisterSignInForResult(int i) {
        // Lets the caller pick the request code, so the returning result can be told apart from
        // other sign-in launches.
        ComponentActivity baseActivity = this.activity;
        baseActivity.startActivityForResult(RegisterSignInActivity.Companion.createPlainIntent(baseActivity), i);
    }
}
