/*
 * Renders one phone number row in an Epoxy list and reports the number when the row is tapped.
 * bind fills the title and a locally formatted number into the ImageTextBinding held by
 * ViewHolder. The click handler passes on that same formatted value, so what is shown and what is
 * reported match. equals and hashCode cover only the number item and the superclass state, which
 * is what Epoxy compares when diffing models.
 */
package eu.syrelio.features.maps.order.callonly

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import eu.syrelio.R
import eu.syrelio.databinding.ImageTextBinding
import phone.PhoneNumberItem
import app.ui.text.bindText
import app.ui.PhoneNumber

class PhoneNumberModel(
    private val number: PhoneNumberItem,
    private val onNumberClicked: (PhoneNumber) -> Unit,
) : EpoxyModelWithHolder<PhoneNumberModel.ViewHolder>() {

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        with(holder.binding) {
            title.bindText(number.title)
            val possiblyFormattedPhoneNumber = number.phoneNumber.formatLocal(titleText.context)
            titleText.text = possiblyFormattedPhoneNumber.string
            root.setOnClickListener { onNumberClicked(possiblyFormattedPhoneNumber) }
        }
    }

    override fun createNewHolder(parent: ViewParent): ViewHolder = ViewHolder()

    override fun getDefaultLayout(): Int = R.layout.call_only_number

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as PhoneNumberModel

        if (number != other.number) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + number.hashCode()
        return result
    }

    class ViewHolder : EpoxyHolder() {

        /**
         * Set in bindView, which Epoxy calls before bind; reading it earlier throws.
         */
        lateinit var binding: ImageTextBinding
            private set

        override fun bindView(itemView: View) {
            binding = ImageTextBinding.bind(itemView)
        }
    }
}
