/*
 * Turns a dialog's action string into an Android screen launch. performAction switches on the
 * action, the open* helpers build an Intent from the dialog's order ID or parameter, and
 * startIntent launches it from the stored context. SHOW_DIALOG instead fetches another dialog
 * through BackendApi on an IO thread, then passes it on the main thread to handleDialogData, which
 * either shows that dialog or runs its action. Failures and unsupported actions are recorded in
 * Crashlytics and the log and are not thrown to the caller.
 */
package app.dialog3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.syrelio.App;
import eu.syrelio.api.model.dialog.DialogData;
import eu.syrelio.api.model.user.User;
import eu.syrelio.features.dialogs.ActionDialogActivity;
import eu.syrelio.features.login.signin.RegisterSignInActivity;
import eu.syrelio.features.maps.MapsActivity;
import eu.syrelio.features.payment.addpaymentmethod.list.NewPaymentMethodListActivity;
import eu.syrelio.features.payment.paying.PayingActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import app.log.Logger;
import app.network.BackendApi;
import app.user.UserViewModel;

/**
 * Interprets {@link eu.syrelio.api.model.dialog.DialogData} and
 * applies its action.
 */
public class DialogActionHandler {
	private final Context context;
	private final UserViewModel userSession;
	private final BackendApi api;

	/**
	 * Resolves the API and user session from the App object. The given context is kept as passed,
	 * so an Activity context lets launches skip the new-task flag.
	 */
	public DialogActionHandler(Context context) {
		this.context = context;
		App app = (App)context.getApplicationContext();
		this.api = app.accountService();
		this.userSession = app.getUserManager().userComponent().getLogger();
	}

	public DialogActionHandler(final Context context, final BackendApi api, final UserViewModel userSession) {
		this.context = context;
		this.api = api;
		this.userSession = userSession;
	}

	private void loadDialog(final String dialogId) {
		// loadDialog is only reached from performAction after a null and empty check, so an empty
		// ID here is a programming error and throws.
		if (dialogId.isEmpty()) {
			throw new IllegalArgumentException("Empty dialog ID");
		}

		DialogActionHandler self = this;
		// Load errors are recorded and then swallowed by onErrorComplete, so the subscriber never
		// sees them and nothing retries. A loaded dialog is handled on the main thread because
		// handling may start activities.
		api.getDialog(dialogId)
			.subscribeOn(Schedulers.io())
			.doOnError(error -> {
				FirebaseCrashlytics.getInstance().recordException(error);
				Logger.logThrowableWithMessage(error, "Failed to load dialog " + dialogId);
			})
			.onErrorComplete()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(data -> {
				self.handleDialogData(data);
			});
	}

	private void handleDialogData(DialogData dialog) {
		// A dialog marked for display goes to ActionDialogActivity; otherwise its action runs
		// directly. Running SHOW_DIALOG from here would load yet another dialog, and a backend
		// that keeps answering with it would loop forever, so that case is only reported.
		if (dialog.isShowDialog()) {
			ActionDialogActivity.startIfNotShown(context, dialog);
		} else {
			/// Sanity check to prevent endless recursion
			if ("SHOW_DIALOG".equals(dialog.getAction())) {
				String message = String.format(Locale.US, "Dialog %s requests recursive load with action %s",
					dialog.getID(), "SHOW_DIALOG");

				IllegalStateException ex = new IllegalStateException(message);
				FirebaseCrashlytics.getInstance().recordException(ex);

				Logger.logThrowableWithMessage(ex, "Loaded dialogdata with SHOWDIALOG action --> endless recursion");
			} else {
				performAction(dialog);
			}
		}
	}

	private void openMapWithQuery(final DialogData data) {
		// The parameter is taken as an already-encoded query on an empty URI; for example, the
		// parameter q=pizza gives the URI ?q=pizza for MapsActivity.
		final Uri uri = Uri.EMPTY.buildUpon()
			.encodedQuery(data.getParameter())
			.build();

		final Intent mapsIntent = MapsActivity.createQueryIntent(context, uri);

		startIntent(mapsIntent);
	}

	private void openUrl(final DialogData data) {
		final String url = data.getParameter();

		if (TextUtils.isEmpty(url)) {
			Logger.verbose("parameter does not contain an url to open");
		} else {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startIntent(Intent.createChooser(browserIntent, ""));
		}
	}

	private void openMapLocation(final DialogData data) {
		// The dialog's own order ID wins and the parameter is the fallback; when both are null,
		// nothing is launched.
		String orderId = data.getOrderID();

		if (orderId == null)
			orderId = data.getParameter();

		if (orderId != null) {
			final Intent mapsIntent = MapsActivity.createOrderIntent(context, orderId);
			startIntent(mapsIntent);
		}
	}

	private void openAddPaymentMethod(final DialogData data) {
		final String paymentMethodId = data.getParameter();
		final Intent addPaymentIntent = NewPaymentMethodListActivity.newIntentForId(context, paymentMethodId);

		startIntent(addPaymentIntent);
	}

	private void openRateOrder(final DialogData data) {
		final String orderId = data.getParameter();
		final Intent intent = MapsActivity.createRateOrderIntent(context, orderId);
		startIntent(intent);
	}

	private void openRegisterForOrder() {
		// Registration for an order is offered only to a known user who has no contact data and
		// cannot log in; when there is no user, nothing happens.
		final User user = (User) userSession.getValue().getData();

		if (user != null && user.isEmptyContact() && !user.getCanLogIn()) {
			final Intent intent = RegisterSignInActivity.createUserIntent(context);
			startIntent(intent);
		}
	}

	private void openRegisterForPayment() {
		final User user = (User) userSession.getValue().getData();

		// Unlike the order case, a user who cannot log in is sent to registration even if contact
		// data exists.
		if (user != null && !user.getCanLogIn()) {
			final Intent intent = RegisterSignInActivity.createPaymentIntent(context);
			startIntent(intent);
		}
	}

	private void startIntent(final Intent intent) {
		// Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
		// such as the application context.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		context.startActivity(intent);
	}

	private void openPayment() {
		Intent intent = PayingActivity.createIntent(context, null);
		// setFlags replaces whatever flags createIntent set with only the new-task flag, so the
		// payment screen starts as a new task whatever the context is.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		startIntent(intent);
	}

	public boolean performAction(final DialogData data) {
		// Returns false only for a null or empty action. Every other action returns true,
		// including SELECT_PRODUCT and unknown actions that are only reported, and SHOW_DIALOG
		// returns true before its dialog has loaded.
		final String action = data.getAction();

		if (action == null || action.isEmpty()) {
			Logger.verbose("dialog action is null or empty");
			return false;
		}

		switch (action) {
			case "ADD_PAYMENT_METHOD":
				openAddPaymentMethod(data);
				break;

			case "SELECT_PRODUCT": {
					IllegalArgumentException ex = new IllegalArgumentException("Unsupported action " + action);
					FirebaseCrashlytics.getInstance().recordException(ex);

					Logger.logThrowableWithMessage(ex, "Unsupported action");
					break;
				}

			case "PAY":
				openPayment();
				break;

			case "REGISTER_ORDER":
				openRegisterForOrder();
				break;

			case "REGISTER_PAYMENT":
				openRegisterForPayment();
				break;

			case "UPDATE_ORDER":
				openMapLocation(data);
				break;

			case "SHOW_DIALOG":
				final String dialogId = data.getParameter();

				// A missing dialog ID is reported here rather than passed on, because loadDialog
				// throws on an empty ID.
				if (dialogId != null && !dialogId.isEmpty()) {
					loadDialog(dialogId);
				} else {
					final String message = "Action " + action + " with empty parameter (dialog ID)";
					final IllegalStateException ex = new IllegalStateException(message);
					FirebaseCrashlytics.getInstance().recordException(ex);

					Logger.logThrowableWithMessage(ex, message);
				}
				break;

			case "RATE_ORDER":
				openRateOrder(data);
				break;

			case "OPEN_LINK":
				openUrl(data);
				break;

			case "ADD_PRODUCT":
				openMapWithQuery(data);
				break;

			default:
				IllegalArgumentException ex = new IllegalArgumentException("Unknown dialog action `" + action + "`");
				FirebaseCrashlytics.getInstance().recordException(ex);

				Logger.logThrowableWithMessage(ex, "Unknown dialog action");
				return true;
		}

		return true;
	}
}
