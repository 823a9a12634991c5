/*
 * An Epoxy list row with a title, an optional subtitle, an optional leading line icon and an
 * optional secondary action button, each with its own click callback. bind() decides visibility
 * from the data: a blank subtitle is hidden, and a resource id of 0 hides the matching icon. The
 * holder only creates the view binding, and equality covers the texts and icon ids but neither
 * callback.
 */
package eu.syrelio.features.maps.address

import android.view.View
import android.view.ViewParent
import androidx.core.view.isVisible
import binding.ListItemWithSecondaryActionBinding
import app.core.LayoutIds
import app.ui.text.TextSource
import app.ui.text.bindText
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

internal class ListItemWithSecondaryActionModel(
    private val text: TextSource,
    private val subtitle: TextSource,
    private val secondaryIconRes: Int,
    private val lineIconRes: Int,
    private val onItemClick: (() -> Unit)?,
    private val onSecondaryActionClick: (() -> Unit)?
) : EpoxyModelWithHolder<ListItemWithSecondaryActionModel.ListItemWithSecondaryActionHolder>() {

    override fun getDefaultLayout() = LayoutIds.listItemWithSecondaryAction

    override fun bind(holder: ListItemWithSecondaryActionHolder) {
        super.bind(holder)
        with(holder.binding) {
            text.bindText(this@ListItemWithSecondaryActionModel.text)
            subtitle.bindText(this@ListItemWithSecondaryActionModel.subtitle)
            // Visibility is decided from the text after binding, so a TextSource that resolves to
            // empty or whitespace hides the subtitle line.
            subtitle.isVisible = subtitle.text.isNotBlank()
            // 0 means there is no icon; the view is hidden instead of being given an empty image.
            if (lineIconRes == 0) {
                lineIcon.isVisible = false
            } else {
                lineIcon.isVisible = true
                lineIcon.setImageResource(lineIconRes)
            }
            // The secondary button is shown exactly when an icon id is given, for example 0 hides
            // it.
            actionSecondary.isVisible = secondaryIconRes != 0
            // The image and the click listener are set only when the button is shown.
            if (secondaryIconRes != 0) {
                actionSecondary.setImageResource(secondaryIconRes)
                // Taps on this button reach only onSecondaryActionClick, while taps elsewhere on
                // the row go to onItemClick.
                actionSecondary.setOnClickListener { onSecondaryActionClick?.invoke() }
            }
            root.setOnClickListener { onItemClick?.invoke() }
        }
    }

    override fun createNewHolder(parent: ViewParent) = ListItemWithSecondaryActionHolder()

    /**
     * Must stay consistent with equals: both combine the same four fields (text, subtitle and the
     * two icon ids) on top of the base model's values.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + secondaryIconRes
        result = 31 * result + lineIconRes
        return result
    }

    /**
     * The two callbacks take no part in the comparison, so models that differ only in their
     * lambdas are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        if (!super.equals(other)) return false

        other as ListItemWithSecondaryActionModel

        if (text != other.text) return false
        if (subtitle != other.subtitle) return false
        if (secondaryIconRes != other.secondaryIconRes) return false
        if (lineIconRes != other.lineIconRes) return false

        return true
    }

    class ListItemWithSecondaryActionHolder : EpoxyHolder() {
        lateinit var binding: ListItemWithSecondaryActionBinding
            private set

        /**
         * Created once per inflated view; bind() reuses this binding on every later bind.
         */
        override fun bindView(itemView: View) {
            binding = ListItemWithSecondaryActionBinding.bind(itemView)
        }
    }
}
