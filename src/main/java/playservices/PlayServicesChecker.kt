package playservices

import android.app.Activity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import functions.Function1
import io.reactivex.Completable
import io.reactivex.Maybe

/**
 * Makes sure Google Play services are usable before the app starts. A problem the user can fix
 * (missing, outdated or disabled services) is offered for fixing, and the check runs again once
 * the user returns; anything else fails with [PlayServicesMissingException].
 */
object PlayServicesChecker {
    private const val REQUEST_RESOLVE_PLAY_SERVICES = 9000

    /**
     * [activityResults] gives the activity's result for a request code, as a Maybe.
     */
    fun ensureAvailable(activity: Activity, activityResults: Function1): Completable = Completable.defer {
        val availability = GoogleApiAvailability.getInstance()
        val status = availability.isGooglePlayServicesAvailable(activity)
        when {
            status == ConnectionResult.SUCCESS -> Completable.complete()
            availability.isUserResolvableError(status) -> {
                // Listening starts before the dialog shows, so its result can't be missed.
                val result = activityResults.invoke(REQUEST_RESOLVE_PLAY_SERVICES) as Maybe<*>
                if (availability.showErrorDialogFragment(activity, status, REQUEST_RESOLVE_PLAY_SERVICES)) {
                    result.ignoreElement().andThen(ensureAvailable(activity, activityResults))
                } else {
                    Completable.error(PlayServicesMissingException(status))
                }
            }
            else -> Completable.error(PlayServicesMissingException(status))
        }
    }
}

/** Google Play services can't be used; [status] is the availability check's result. */
class PlayServicesMissingException(val status: Int) :
    IllegalStateException("Google Play services are not available ($status)")
