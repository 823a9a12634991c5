/*
 * Reacts to a failed location stream: errors other than a missing permission are sent to
 * Crashlytics, and in every case the activity's start field shows a location-unavailable text.
 */
package eu.syrelio.features.maps.address

import com.google.firebase.crashlytics.FirebaseCrashlytics
import eu.syrelio.features.location.MissingPermissionException
import eu.syrelio.features.maps.order.target.AddressText
import app.core.Strings
import kotlin.jvm.internal.Ref.FloatRef

/**
 * bestAccuracy is a FloatRef shared with its creator, so each call reads the latest value written
 * there, not one fixed at construction.
 */
internal class LocationErrorHandler(
    private val bestAccuracy: FloatRef,
    private val activity: AddressSelectionActivity
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Missing permission is not reported; other errors are recorded with bestAccuracy.element in the
        // message.
        if (it !is MissingPermissionException) {
            FirebaseCrashlytics.getInstance().recordException(
                IllegalStateException(
                    "Best accuracy: ${bestAccuracy.element}", it
                )
            )
        }

        AddressSelectionActivity.getViewBindingFor(activity).start.setText(
            AddressText(
                "",
                activity.getString(Strings.locationUnavailableTitle),
                activity.getString(Strings.locationUnavailableMessage)
            )
        )
    }
}
