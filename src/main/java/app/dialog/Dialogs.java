package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import app.core.Strings;
import app.log.Logger;
import app.ui.IntentFactory;

/**
 * Helps displaying alert dialogs to the user.
 */
public abstract class Dialogs {
    /**
     * Shows and returns a cancelable alert dialog.
     *
     * @param context Android context
     * @param title Dialog title
     * @param message Message displayed inside the dialog
     * @param listener Callback to be called on user interaction with dialog
     * @return Dialog instance, or null if it could not be shown
     */
    public static AlertDialog showCancelable(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        return buildDialog(context, listener, title, message, true);
    }


    /**
     * Shows a non-cancelable alert dialog.
     *
     * @param context Android context
     * @param title Dialog title
     * @param message Message displayed inside the dialog
     * @param listener Callback to be called on user interaction with dialog
     */
    public static void showNonCancelable(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        // The built dialog is dropped, so callers cannot dismiss it from code.
        buildDialog(context, listener, title, message, false);
    }

    /**
     * Returns null without showing anything if context is null or is a finishing Activity. Adding
     * a window for a finishing Activity can throw WindowManager.BadTokenException.
     */
    private static AlertDialog buildDialog(Context context, DialogInterface.OnClickListener listener, String title, String message, boolean isCancelable) {
        if (context == null) {
            Logger.debug("Dialog: Context is null");
            return null;
        }

        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            Logger.debug("Dialog: Activity is finishing");
            return null;
        }

        // The listener is attached only to the android.R.string.ok button. isCancelable is applied
        // as given.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(isCancelable)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }

    public static void showAlert(Context context) {
        if (context == null) {
            Logger.debug("Dialog: Context is null");
            return;
        }

        // Passes no listener, so tapping the button runs no code of ours.
        showCancelable(context, context.getString(Strings.alertTitle), context.getString(Strings.alertMessage), null);
    }
    /**
     * Displays a dialog whose button starts the activity built by {@link IntentFactory}.
     *
     * @param context Android Context
     */
    public static AlertDialog showLoginPrompt(final Context context) {
        // Checked before the getString calls below, which would otherwise fail on a null context.
        if (context == null) {
            Logger.debug("Dialog: Context is null");
            return null;
        }

        return showCancelable(context,
                context.getString(Strings.promptTitle),
                context.getString(Strings.promptMessage),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The Intent comes from IntentFactory.appDetailsIntent. context is
                        // captured here and used only when the button is tapped.
                        context.startActivity(IntentFactory.instance.appDetailsIntent(context));
                    }
                });
    }
}
