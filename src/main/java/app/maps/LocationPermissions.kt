/*
 * Reports which location permissions the activity holds and wraps the either-permission check in a
 * Completable.
 */
package app.maps

import results.BaseActivity
import io.reactivex.Completable

class LocationPermissions(private val activity: BaseActivity) {
    private fun isPermissionGranted(permission: String): Boolean {
        // 0 is the granted result of checkSelfPermission.
        return this.activity.checkSelfPermission(permission) == 0
    }

    fun hasCoarseLocation(): Boolean {
        return isPermissionGranted("android.permission.ACCESS_COARSE_LOCATION")
    }

    fun hasFineLocation(): Boolean {
        return isPermissionGranted("android.permission.ACCESS_FINE_LOCATION")
    }

    fun hasAnyLocation(): Boolean {
        for (permission in REQUIRED_PERMISSIONS) {
            if (isPermissionGranted(permission)) {
                return true
            }
        }
        return false
    }

    fun checkAccess(): Completable {
        // fromCallable defers the check to subscription time, so each subscriber sees the
        // permissions as they are then; with neither coarse nor fine granted it errors with
        // IllegalArgumentException.
        return Completable.fromCallable {
            if (!hasAnyLocation()) {
                throw IllegalArgumentException("no access")
            }
        }
    }

    companion object {
        private val REQUIRED_PERMISSIONS = arrayOf(
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
        )
    }
}
