/*
 * Turns a number chosen in the phone number dialog into the intent from dialIntent and starts it
 * from the given context.
 */
package eu.syrelio.features.maps.order.product

import android.content.Context
import eu.syrelio.features.main.order.dialogs.PhoneNumberSelectionDialogFragment
import app.ui.IntentFactory

internal object PhoneCallDialogListener : PhoneNumberSelectionDialogFragment.Callback {

    override fun onPhoneNumberSelected(context: Context, phoneNumber: String) {
        val intent = IntentFactory.instance.dialIntent(phoneNumber)
        context.startActivity(intent)
    }
}
