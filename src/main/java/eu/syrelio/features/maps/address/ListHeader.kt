package eu.syrelio.features.maps.address

import android.view.View
import android.view.ViewParent
import android.widget.TextView
import app.core.LayoutIds
import app.ui.text.TextSource
import app.ui.text.bindText
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import eu.syrelio.R

/**
 * Section heading above a group of rows in the address and message lists. It uses the section
 * header layout, so AddressListDivider draws no divider above it.
 */
class ListHeader(private val text: TextSource) : EpoxyModelWithHolder<ListHeader.HeaderHolder>() {

    override fun getDefaultLayout(): Int = LayoutIds.sectionHeader

    override fun bind(holder: HeaderHolder) {
        super.bind(holder)
        holder.title.bindText(text)
    }

    override fun createNewHolder(parent: ViewParent): HeaderHolder = HeaderHolder()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListHeader) return false
        if (!super.equals(other)) return false
        return text == other.text
    }

    override fun hashCode(): Int = 31 * super.hashCode() + text.hashCode()

    class HeaderHolder : EpoxyHolder() {
        lateinit var title: TextView

        override fun bindView(itemView: View) {
            title = itemView.findViewById<TextView>(R.id.title) as TextView
        }
    }
}
