/*
 * Handles address resolution failures: errors that are not AddressException are only logged, while
 * an AddressException clears the active input, is reported to Crashlytics with its coordinates,
 * and moves the map to the failing location.
 */
package eu.syrelio.features.maps.address

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.address.AddressException
import io.reactivex.rxkotlin.subscribeBy
import app.log.Logger

internal class ResolveErrorHandler(
    private val activity: AddressSelectionActivity
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (e !is AddressException) {
            Logger.logThrowable(e)
        } else {
            // Only the first input emitted by the active-input stream is cleared.
            AddressSelectionActivity.getActiveInput(activity)
                .firstOrError()
                .subscribeBy(onSuccess = ClearAddressAction)
            val cause = IllegalStateException(
                "Could not resolve ${e.locality.latitude}, ${e.locality.longitude}, ${e.locality}",
                e
            )
            FirebaseCrashlytics.getInstance().recordException(cause)
            AddressSelectionActivity.showAddressOnMap(activity, e.locality)
        }
    }
}
