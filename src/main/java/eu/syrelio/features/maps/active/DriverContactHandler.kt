/*
 * Connects the driver info view's call and message actions to one order's contact option.
 * showPhoneNumbers formats the driver and headquarter numbers, keeps only those that format, and
 * shows them under the option's title in a selection dialog. Calling data goes to the listener
 * only when a headquarter number and a contact name both exist. openMessage builds an intent from
 * the order id and contact option and starts it from the held context.
 */
package eu.syrelio.features.maps.active

import phone.PhoneNumberItem
import android.content.Context
import androidx.fragment.app.FragmentManager
import app.core.Strings
import app.ui.PhoneNumber
import app.ui.text.TextSource
import eu.syrelio.api.model.order.OptionContact
import eu.syrelio.customviews.order.driverinfo.DriverInfoLayout
import eu.syrelio.features.main.order.dialogs.PhoneNumberSelectionDialogFragment
import eu.syrelio.features.support.SupportId

class DriverContactHandler(
    private val context: Context,
    private val orderId: String,
    private val contactName: SupportId?,
    private val fragmentManager: FragmentManager,
    private val contactOption: OptionContact
) : DriverInfoLayout.Callback
{
    override fun showPhoneNumbers()
    {
        // There are at most two entries. A number that fails to format is skipped, so the dialog
        // can open with one entry or none.
        val items = ArrayList<PhoneNumberItem>(2)

        PhoneNumber.formatOrNull(this.contactOption.phoneDriver)?.also {
            items.add(PhoneNumberItem(TextSource.Resource(Strings.driverPhone), it))
        }

        val headquarterNumber = PhoneNumber.formatOrNull(this.contactOption.phoneHeadquarter)
        headquarterNumber?.also {
            items.add(PhoneNumberItem(TextSource.Resource(Strings.headquarterPhone), it))
        }

        // For example, with a headquarter number but a null contactName, the headquarter entry is
        // still listed, but the listener gets null calling data.
        val callingData = if (headquarterNumber != null && contactName != null) HeadquarterCallingData(headquarterNumber, contactName) else null
        // The dialog goes into the given fragment manager under the tag "phone".
        PhoneNumberSelectionDialogFragment.show(
            this.context,
            TextSource.Literal(this.contactOption.title),
            items,
            PhoneCallListener(callingData),
            this.fragmentManager,
            "phone"
        )
    }

    override fun openMessage()
    {
        val intent = OrderMessageActivity.createIntent(this.context, this.orderId, this.contactOption)
        this.context.startActivity(intent)
    }
}
