package app.settings

import android.content.Context
import app.dialog.ErrorDialogs

/**
 * Shows a failure to the user: the backend's error text when the failure carries one, else the
 * generic error.
 */
fun Context.showErrorDialog(throwable: Throwable) {
    ErrorDialogs.instance.showThrowable(this, throwable)
}
