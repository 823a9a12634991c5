/*
 * Turns throwables and backend errors into a Material alert with the alert title, one button and a
 * message, and runs a caller callback when the alert is dismissed. showThrowable accepts only
 * Exceptions, showException asks BackendErrorMapper for a BackendError, and showBackendError picks
 * the backend text or a fallback via messageFor; every path ends in showMessage. The Defaults
 * helpers fill in a callback that does nothing when bit 4 of mask is set.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import app.core.Strings;
import app.network.BackendErrorMapper;
import eu.syrelio.api.model.BackendError;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.text.StringsKt;

public final class ErrorDialogs {
    public static final ErrorDialogs instance = new ErrorDialogs();

    // Constructors -----------------------------------------------------------
    private ErrorDialogs() {
    }

    // Public API -------------------------------------------------------------
    public static /* synthetic */ void showThrowableDefaults(ErrorDialogs errorDialogs, Context context, Throwable throwable, Function0 dismissCallback, int mask, Object marker) {
        // Bit 4 means no callback was passed, so DefaultDismiss is used, and invoking it does
        // nothing.
        if ((mask & 4) != 0) {
            dismissCallback = DefaultDismiss.instance;
        }
        errorDialogs.showThrowable(context, throwable, dismissCallback);
    }

    public static /* synthetic */ void showBackendErrorDefaults(ErrorDialogs errorDialogs, Context context, BackendError backendError, Function0 dismissCallback, int mask, Object marker) {
        // Same mask rule, falling back to NoOpDismiss.
        if ((mask & 4) != 0) {
            dismissCallback = NoOpDismiss.instance;
        }
        errorDialogs.showBackendError(context, backendError, dismissCallback);
    }

    public final void showThrowable(Context context, Throwable throwable, Function0 dismissCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Intrinsics.checkNotNullParameter(dismissCallback, "dismissCallback");
        // Exceptions get a dialog; any other Throwable, such as an Error, is thrown on unchanged
        // and no dialog appears.
        if (throwable instanceof Exception) {
            showException(context, (Exception) throwable, dismissCallback);
        } else {
            // rethrow throws the throwable itself, so the throw keyword here only tells the
            // compiler that this branch does not complete.
            throw rethrow(throwable);
        }
    }

    /**
     * showThrowable with the default dismiss callback (DefaultDismiss), for callers that pass none.
     */
    public final void showThrowable(Context context, Throwable throwable) {
        showThrowableDefaults(this, context, throwable, null, 4, null);
    }

    public final void showException(Context context, Exception exception, Function0 dismissCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(exception, "exception");
        Intrinsics.checkNotNullParameter(dismissCallback, "dismissCallback");
        // A null result means the exception carries no backend error, so the generic unknownError
        // text is shown with the same callback.
        BackendError extractBackendError = BackendErrorMapper.INSTANCE.extractBackendError(exception);
        if (extractBackendError != null) {
            showBackendError(context, extractBackendError, dismissCallback);
        } else {
            showMessage(context, context.getString(Strings.unknownError), dismissCallback);
        }
    }

    public final void showBackendError(Context context, BackendError backendError, Function0 dismissCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(backendError, "backendError");
        Intrinsics.checkNotNullParameter(dismissCallback, "dismissCallback");
        showMessage(context, messageFor(context, backendError), dismissCallback);
    }

    // Helpers ----------------------------------------------------------------
    private void showMessage(Context context, String message, Function0 dismissCallback) {
        // The positive button has no click listener, so pressing it only closes the dialog; the
        // dismiss listener then runs dismissCallback, as it does for any other way the dialog is
        // dismissed.
        new MaterialAlertDialogBuilder(context).setTitle(Strings.alertTitle).setMessage(message).setPositiveButton(17039370, null).setOnDismissListener(dialog -> notifyDismissed(dismissCallback, dialog)).show();
    }

    private static void notifyDismissed(Function0 dismissCallback, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dismissCallback, "$dismissCallback");
        dismissCallback.invoke();
    }

    private String messageFor(Context context, BackendError backendError) {
        String errorText = backendError.getErrorText();
        // Backend text is shown only for codes outside 500-599 and only when errorText passes the
        // StringsKt.isBlank check. For example, a 503 with text shows backendErrorFallback, while a 404
        // with text shows the text.
        if (HttpStatus.isServerError(backendError.getHttpCode()) || errorText == null || StringsKt.isBlank(errorText)) {
            String string = context.getString(Strings.backendErrorFallback);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }
        return errorText;
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
