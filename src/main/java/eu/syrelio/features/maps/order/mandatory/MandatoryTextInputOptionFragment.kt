/*
 * Shows a mandatory text or numeric option as a tappable field and checks what the user enters.
 * bindOption builds a form option from the field and its stored string and shows its text. A tap
 * opens a text-input dialog that uses isValidInput as its accept check, and each result the dialog
 * emits is written to the order view model as a string value. isOptionValid applies the same check
 * to the stored value, but only for mandatory fields. Numeric fields are checked by value and
 * other fields by trimmed length, both against the inclusive range min..max.
 */
package eu.syrelio.features.maps.order.mandatory

import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.ProductOption
import android.os.Bundle
import android.view.Gravity
import app.dialog2.TextInputDialog
import eu.syrelio.R
import eu.syrelio.api.model.order.OptionTextField
import eu.syrelio.api.model.order.OptionValueString
import eu.syrelio.api.model.order.TextInputType
import eu.syrelio.databinding.MapItemMandatoryOptionTextBinding
import eu.syrelio.features.maps.order.product.ProductOptionMapper
import eu.syrelio.forms.FormItemMeta
import app.phone.format.ProductOptionFormKt
import app.ui.text.TextSource

class MandatoryTextInputOptionFragment : MandatoryOptionFragment() {

    override val layoutId: Int
        get() = R.layout.map_item_mandatory_option_text

    private val optionBinding: MapItemMandatoryOptionTextBinding by bindOptionView(
        MapItemMandatoryOptionTextBinding::bind
    )

    override fun bindOption(option: Pair<ProductOption<*>, OptionValue?>) {
        // Options that are not text fields leave the view unbound.
        val input = option.first as? OptionTextField ?: return
        val inputValue = option.second as? OptionValueString

        optionBinding.textLayout.setHint(input.title)

        val formOption = ProductOptionMapper.createTextInput(
            input,
            TextSource.TextSourceLiteral(input.title),
            inputValue?.value,
            ProductOptionFormKt.toFormOption(FormItemMeta, input)
        )

        // Numeric input is centered, text input starts at the leading edge
        optionBinding.textLayout.setGravity(
            if (input.inputType == TextInputType.TYPE_NUMERIC) Gravity.CENTER_HORIZONTAL else Gravity.START
        )

        optionBinding.textLayout.setText(formOption.text)
        // Each tap opens a new dialog seeded with formOption, and the validator receives the
        // dialog's raw entry cast to String.
        optionBinding.textLayout.setOnClickListener {
            TextInputDialog(optionBinding.textLayout.context)
                .showTextInput(formOption, colors) { isValidInput(input, it as String?) }
                .subscribe {
                    orderViewModel.putOptionValue(id, OptionValueString(id, input.type, it as String?))
                }
        }
    }

    override fun isOptionValid(option: Pair<ProductOption<*>, OptionValue?>): Boolean {
        // This is a hard cast, so any other option type throws ClassCastException here.
        val textField = option.first as OptionTextField
        val optionValue = option.second as? OptionValueString
        // An optional field is valid even when it is empty. A mandatory field must pass
        // isValidInput, where a null value counts as empty text.
        return !textField.isMandatory || isValidInput(textField, optionValue?.value)
    }

    private fun isValidInput(input: OptionTextField, value: String?): Boolean {
        // Null becomes empty text, and surrounding whitespace is removed before either check.
        val text = value.orEmpty().trim()
        // Both bounds are inclusive: with min 2 and max 5, lengths or values from 2 to 5 pass.
        val intRange = input.min..input.max

        if (input.inputType == TextInputType.TYPE_NUMERIC) {
            try {
                // For example, with range 1..10, " 7 " trims to 7 and passes. "12" falls through
                // to false, while "" or "abc" throw and return false.
                if (intRange.contains(Integer.parseInt(text))) {
                    return true
                }
            } catch (e: NumberFormatException) {
                return false
            }
        } else if (intRange.contains(text.length)) {
            return true
        }
        return false
    }

    companion object {
        /**
         * Puts the option id into the arguments bundle under the key "id".
         */
        fun newInstance(id: String): MandatoryTextInputOptionFragment {
            val fragment = MandatoryTextInputOptionFragment()
            val args = Bundle()
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }
    }
}
