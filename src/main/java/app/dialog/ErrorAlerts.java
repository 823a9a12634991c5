/*
 * Shows a cancelable alert for a backend error through Dialogs.showCancelable, using the alert
 * title and a message chosen from the error's HTTP code and text. show delegates through the mask
 * helper with no listener, and showWithListener builds the message with messageFor. A null error
 * gets the generic unknownError text instead.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import app.core.Strings;
import kotlin.Unit;
import eu.syrelio.api.model.BackendError;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ErrorAlerts {
    public static final ErrorAlerts instance = new ErrorAlerts();

    // Constructors -----------------------------------------------------------
    private ErrorAlerts() {
    }

    // Public API -------------------------------------------------------------
    public static final void show(Context context, BackendError backendError) {
        Intrinsics.checkNotNullParameter(context, "context");
        showWithListener$default(context, backendError, null, 4, null);
    }

    /**
     * Bit 4 of mask marks the listener as not supplied and replaces it with null; show passes 4,
     * so its dialog's OK button has no listener.
     */
    public static /* synthetic */ void showWithListener$default(Context context, BackendError backendError, DialogInterface.OnClickListener onClickListener, int mask, Object marker) {
        if ((mask & 4) != 0) {
            onClickListener = null;
        }
        showWithListener(context, backendError, onClickListener);
    }

    public static final void showWithListener(Context context, BackendError backendError, DialogInterface.OnClickListener onClickListener) {
        // unit records whether a dialog was already shown with the error's own message; null means
        // the unknownError fallback below must run.
        Unit unit;
        Intrinsics.checkNotNullParameter(context, "context");
        if (backendError != null) {
            String messageFor = instance.messageFor(context, backendError);
            if (messageFor != null) {
                Dialogs.showCancelable(context, context.getString(Strings.alertTitle), messageFor, onClickListener);
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
        } else {
            unit = null;
        }
        if (unit == null) {
            Dialogs.showCancelable(context, context.getString(Strings.alertTitle), context.getString(Strings.unknownError), onClickListener);
        }
    }

    // Helpers ----------------------------------------------------------------
    private String messageFor(Context context, BackendError backendError) {
        String message;
        int httpCode = backendError.getHttpCode();
        String errorText = backendError.getErrorText();
        // Same rule as ErrorDialogs.messageFor. Codes 500-599, or text failing the StringsKt.isBlank check,
        // give backendErrorFallback; for example, a 404 with text shows that text.
        if ((500 <= httpCode && httpCode < 600) || errorText == null || StringsKt.isBlank(errorText)) {
            message = context.getString(Strings.backendErrorFallback);
            // Asserts that the resource lookup produced a non-null string, so messageFor never
            // returns null and the fallback in showWithListener is reached only when backendError
            // is null.
            Intrinsics.checkNotNull(message);
        } else {
            message = errorText;
        }
        return message;
    }
}
