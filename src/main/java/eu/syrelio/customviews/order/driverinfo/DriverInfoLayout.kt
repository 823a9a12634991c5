package eu.syrelio.customviews.order.driverinfo

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The driver's part of the active order screen. Its contact actions go to a [Callback].
 */
class DriverInfoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** What the driver's contact actions do. */
    interface Callback {
        /** The user wants to call: shows the numbers to choose from. */
        fun showPhoneNumbers()

        /** The user wants to write to the driver. */
        fun openMessage()
    }
}
