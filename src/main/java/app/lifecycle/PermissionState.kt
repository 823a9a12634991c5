/*
 * Turns the platform's permission check into a two-value enum, so callers compare states instead
 * of PackageManager result codes.
 */
package app.lifecycle

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Whether one runtime permission is held, as [PermissionStateObservable] reports it. */
enum class PermissionState {
    GRANTED,
    DENIED;

    companion object {
        /**
         * Any result other than PERMISSION_GRANTED becomes DENIED, so there is no third state.
         */
        fun of(context: Context, permission: String): PermissionState =
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                GRANTED
            } else {
                DENIED
            }
    }
}
