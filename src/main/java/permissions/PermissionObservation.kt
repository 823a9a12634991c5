package permissions

import android.content.Context
import app.lifecycle.PermissionState
import app.lifecycle.PermissionStateObservable
import io.reactivex.Observable

/**
 * Whether the permission is granted: at once, and again each time a screen resumes (the user may
 * have changed it in the system settings meanwhile).
 */
fun observePermission(context: Context, permission: String): Observable<Boolean> =
    PermissionStateObservable(context, permission).map { it == PermissionState.GRANTED }
