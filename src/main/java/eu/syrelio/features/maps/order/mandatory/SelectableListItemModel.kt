/*
 * Epoxy model for one selectable row, drawn either as a checkbox or as a radio button. isCheckbox
 * picks both the layout and how the holder binds it. Both bind paths funnel into applyState, which
 * compares against the previously bound model and touches only the text, icon, tint or checked
 * state that changed. Row clicks go through onRowClicked to a listener set by setClickListener.
 * That listener is not a constructor property, so the data class equality Epoxy uses for diffing
 * ignores it.
 */
package eu.syrelio.features.maps.order.mandatory

import android.view.View
import android.view.ViewParent
import android.widget.CompoundButton
import androidx.annotation.DrawableRes
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import eu.syrelio.R
import eu.syrelio.databinding.SelectableCheckboxBinding
import eu.syrelio.databinding.SelectableRadioBinding
import maps.scaleDrawable
import app.theme.ProductColors as PickerColors
import app.theme.PickerTints
import app.ui.text.TextSource
import app.ui.text.bindText
import androidx.appcompat.content.res.AppCompatResources

data class SelectableListItemModel(
    private val isCheckbox: Boolean,
    private val text: TextSource,
    private val colors: PickerColors,
    private val checked: Boolean,
    @DrawableRes private val icon: Int = 0,
) : EpoxyModelWithHolder<SelectableListItemModel.SelectableListItemHolder>() {

    private var clickListener: (() -> Unit)? = null

    private fun onRowClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        clickListener?.invoke()
    }

    override fun bind(holder: SelectableListItemHolder) = applyState(holder, null)

    override fun bind(holder: SelectableListItemHolder, previouslyBoundModel: EpoxyModel<*>) {
        // A different id means an unrelated row was reused. The superclass path then does a full
        // bind through bind(holder), which passes null as the previous model.
        if (previouslyBoundModel.id() != id()) {
            super.bind(holder, previouslyBoundModel)
        } else {
            applyState(holder, previouslyBoundModel as? SelectableListItemModel)
        }
    }

    override fun createNewHolder(parent: ViewParent): SelectableListItemHolder = SelectableListItemHolder(isCheckbox)

    fun setClickListener(listener: (() -> Unit)?) {
        clickListener = listener
    }

    override fun getDefaultLayout(): Int = if (isCheckbox) R.layout.selectable_checkbox else R.layout.selectable_radio

    private fun applyState(holder: SelectableListItemHolder, previousModel: SelectableListItemModel?) {
        holder.text.run {
            // previousModel is null on a full bind, so every comparison in this block is true and
            // all parts are applied.
            if (previousModel?.text != this@SelectableListItemModel.text) {
                bindText(this@SelectableListItemModel.text)
            }
            if (previousModel?.icon != icon) {
                // An icon of 0 means no icon, which clears the start drawable.
                val drawable = if (icon != 0) {
                    AppCompatResources.getDrawable(context, icon)?.let {
                        it.scaleDrawable(resources.displayMetrics)
                    }
                } else {
                    null
                }
                // Only the start slot is replaced; the top, end and bottom drawables are kept.
                setCompoundDrawablesRelative(drawable, compoundDrawablesRelative[1], compoundDrawablesRelative[2], compoundDrawablesRelative[3])
            }
            if (previousModel?.colors != colors) {
                PickerTints.tintCheckbox(16, this, colors.accent)
            }
            // This compares against the button's current state rather than the previous model, so
            // a state the user changed on screen is reset to the model's value.
            if (previousModel == null || isChecked != checked) {
                isChecked = checked
            }
        }

        // A method reference is set, and clickListener is read at tap time, so a listener set
        // after bind still applies.
        holder.root.setOnClickListener(::onRowClicked)
    }

    class SelectableListItemHolder(private val isCheckbox: Boolean) : EpoxyHolder() {

        lateinit var root: View
            private set

        lateinit var text: CompoundButton
            private set

        override fun bindView(itemView: View) {
            if (isCheckbox) {
                SelectableCheckboxBinding.bind(itemView).apply {
                    this@SelectableListItemHolder.root = root
                    text = text1
                }
            } else {
                SelectableRadioBinding.bind(itemView).apply {
                    this@SelectableListItemHolder.root = root
                    text = text1
                }
            }
        }
    }
}
