/*
 * An Epoxy list row that shows one text with an optional leading icon and an optional trailing
 * chevron, and runs a callback when the row is tapped. The holder creates the view binding once
 * per view, and bind() then rewrites the text and the start and end compound drawables on every
 * bind. equals and hashCode compare only text and iconRes, so two models that differ only in
 * showChevron or the click lambda count as equal.
 */
package eu.syrelio.features.maps.address

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewParent
import androidx.annotation.DrawableRes
import binding.ActionableListItemBinding
import app.core.DrawableIds
import app.core.LayoutIds
import maps.scaleDrawable
import app.ui.text.TextSource
import app.ui.text.bindText
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import androidx.appcompat.content.res.AppCompatResources

internal class ActionableListItemModel(
    private val text: TextSource,
    @DrawableRes private val iconRes: Int = 0,
    private val showChevron : Boolean = true,
    private val onItemClick: (() -> Unit)?
) : EpoxyModelWithHolder<ActionableListItemModel.ActionableListItemHolder>() {

    override fun getDefaultLayout() = LayoutIds.actionableListItem

    override fun bind(holder: ActionableListItemHolder) {
        super.bind(holder)
        with(holder.binding) {
            text.bindText(this@ActionableListItemModel.text)
            // An iconRes of 0 means no leading icon, and the start drawable slot is then cleared
            // to null.
            val iconDrawable: Drawable? = if (iconRes != 0) {
                AppCompatResources.getDrawable(text.context, iconRes)?.scaleDrawable(text.resources.displayMetrics)
            } else {
                null
            }

            val chevronDrawable : Drawable? = if (showChevron) {
                // setCompoundDrawablesRelative draws each drawable at its own bounds, so without
                // these intrinsic bounds the chevron would have zero size.
                AppCompatResources.getDrawable(text.context, DrawableIds.chevron)?.also { drawable ->
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                }
            } else {
                null
            }

            // Slots 1 and 3 are top and bottom, passed back unchanged so that only the start and
            // end drawables are replaced.
            text.setCompoundDrawablesRelative(iconDrawable, text.compoundDrawablesRelative[1], chevronDrawable, text.compoundDrawablesRelative[3])
            // The listener is set on every bind, and a null callback leaves a clickable row that
            // does nothing.
            root.setOnClickListener { onItemClick?.invoke() }
        }
    }

    override fun createNewHolder(parent: ViewParent) = ActionableListItemHolder()

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + iconRes
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        if (!super.equals(other)) return false

        other as ActionableListItemModel

        if (text != other.text) return false
        if (iconRes != other.iconRes) return false

        return true
    }

    class ActionableListItemHolder : EpoxyHolder() {
        lateinit var binding: ActionableListItemBinding
            private set

        override fun bindView(itemView: View) {
            binding = ActionableListItemBinding.bind(itemView)
            // Shows the chevron from the moment the view is created; the next bind() then
            // overwrites the start and end slots.
            binding.text.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds.chevron, 0)
        }
    }
}
