/*
 * An Epoxy list row for an address: an icon, a title, and a subtitle that is hidden when blank,
 * with optional tinting and a tap callback. AddressHolder only creates the view binding, and
 * bind() sets every part of the row each time, so a recycled view keeps no state from its previous
 * model. equals and hashCode cover the four displayed fields but not onItemClick.
 */
package eu.syrelio.features.maps.address

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewParent
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import binding.AddressBinding
import app.core.ColorIds
import app.core.LayoutIds
import app.ui.text.TextSource
import app.ui.text.bindText
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

internal class AddressModel(
    private val text: TextSource,
    private val subtext: TextSource,
    @DrawableRes private val iconRes: Int = 0,
    private val tinted: Boolean = false,
    private val onItemClick: (() -> Unit)? = null
) : EpoxyModelWithHolder<AddressModel.AddressHolder>() {

    override fun getDefaultLayout() = LayoutIds.addressItem

    override fun bind(holder: AddressHolder) {
        super.bind(holder)
        with(holder.binding) {
            icon.setImageResource(iconRes)
            if (tinted) {
                // SRC_IN keeps the icon's shape and alpha but paints it fully in the tint colour.
                icon.setColorFilter(icon.context.getColor(ColorIds.addressIconTint), PorterDuff.Mode.SRC_IN)
            } else {
                // The filter is cleared explicitly, so a recycled view that was tinted for an
                // earlier model shows the icon in its own colours.
                icon.colorFilter = null
            }
            text.bindText(this@AddressModel.text)
            subtext.bindText(this@AddressModel.subtext)
            // This check runs after bindText so it reads the resolved text; an empty or
            // whitespace-only subtitle collapses the line.
            subtext.isVisible = subtext.text.isNotBlank()
            root.setOnClickListener { onItemClick?.invoke() }
        }
    }

    override fun createNewHolder(parent: ViewParent) = AddressHolder()

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + subtext.hashCode()
        result = 31 * result + iconRes
        // The tint flag takes part in hashing and equality, so toggling it alone makes Epoxy
        // rebind the row.
        result = 31 * result + tinted.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        if (!super.equals(other)) return false

        other as AddressModel

        if (text != other.text) return false
        if (subtext != other.subtext) return false
        if (iconRes != other.iconRes) return false
        return tinted == other.tinted
    }

    class AddressHolder : EpoxyHolder() {
        lateinit var binding: AddressBinding
            private set

        override fun bindView(itemView: View) {
            binding = AddressBinding.bind(itemView)
        }
    }
}
