package app.errors

import android.content.Context
import app.dialog.ErrorDialogs

/**
 * Shows [error] to the user in an error dialog (ErrorDialogs picks the message from the kind of
 * error, e.g. a backend error's own text).
 */
fun Context.handleError(error: Throwable) {
    ErrorDialogs.showThrowableDefaults(ErrorDialogs.instance, this, error, null, 4, null)
}
