/*
 * Shows a single checkbox option in the mandatory options flow, writes each user toggle to the
 * order view model and decides whether the option counts as filled. bindOption fills the view from
 * an option and value pair, isOptionValid checks the same kind of pair, and onColorsChanged
 * retints the box with the accent colour. Instances are made through newInstance, which stores the
 * option id in the arguments.
 */
package eu.syrelio.features.maps.order.mandatory

import android.os.Bundle
import eu.syrelio.R
import eu.syrelio.api.model.order.OptionCheckbox
import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.OptionValueBoolean
import eu.syrelio.api.model.order.ProductOption
import eu.syrelio.databinding.MapItemMandatoryOptionCheckboxBinding
import io.reactivex.rxkotlin.plusAssign
import app.theme.ProductColors as PickerColors
import app.theme.PickerTints
import com.jakewharton.rxbinding3.widget.checkedChanges

class MandatoryCheckboxOptionFragment : MandatoryOptionFragment() {

    override val layoutId: Int
        get() = R.layout.map_item_mandatory_option_checkbox

    private val optionBinding by bindOptionView(MapItemMandatoryOptionCheckboxBinding::bind)

    override fun bindOption(option: Pair<ProductOption<*>, OptionValue?>) {
        // Pairs whose option is not an OptionCheckbox leave the view untouched.
        val checkbox = option.first as? OptionCheckbox ?: return
        val optionValue = option.second as? OptionValueBoolean

        optionBinding.checkbox.text = checkbox.title

        // Drops any earlier listener first, so setting isChecked below does not fire an old
        // subscription and push a value back to the view model.
        optionBinding.checkbox.setOnCheckedChangeListener(null)
        optionBinding.checkbox.isChecked = optionValue?.value ?: false
        // skipInitialValue ignores the state just set, so only later toggles are stored, each as a
        // fresh OptionValueBoolean.
        viewDisposables += optionBinding.checkbox.checkedChanges().skipInitialValue().subscribe {
            orderViewModel.putOptionValue(id, OptionValueBoolean(id, checkbox.type, it))
        }
    }

    override fun isOptionValid(data: Pair<ProductOption<*>, OptionValue?>): Boolean {
        val option = data.first
        val optionValue = data.second as? OptionValueBoolean
        // Optional options are always valid. A mandatory one needs a value of true, so a null,
        // false or non-boolean value fails.
        return !option.isMandatory || optionValue?.value == true
    }

    override fun onColorsChanged(colors: PickerColors) {
        super.onColorsChanged(colors)
        PickerTints.tintCheckbox(16, optionBinding.checkbox, colors.accent)
    }

    companion object {
        fun newInstance(id: String): MandatoryCheckboxOptionFragment {
            return MandatoryCheckboxOptionFragment().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                }
            }
        }
    }

}
