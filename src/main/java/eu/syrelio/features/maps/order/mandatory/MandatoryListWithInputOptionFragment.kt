/*
 * Shows a mandatory option whose value is one entry of a list plus optional free text, and lets
 * the user change it on a separate selection screen. bindOption fills the title, value text and
 * icon from the option and its stored selection. A tap on the card launches the selection
 * activity. An OK result becomes an OptionValueSelectionWithInput that is stored in the shared
 * order view model under the option's id.
 */
package eu.syrelio.features.maps.order.mandatory

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import androidx.annotation.LayoutRes
import com.bumptech.glide.Glide
import app.binding.MandatoryListWithInputOptionBinding
import eu.syrelio.api.model.order.OptionListWithInput
import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.OptionValueSelectionWithInput
import eu.syrelio.api.model.order.ProductOption
import eu.syrelio.api.model.order.SelectionWithInput
import eu.syrelio.features.maps.order.SelectOptionWithInputIntents
import io.reactivex.rxkotlin.plusAssign
import app.core.LayoutIds
import app.core.Strings

class MandatoryListWithInputOptionFragment : MandatoryOptionFragment() {
    /**
     * Binds the subclass layout that the base class inflates into the template's optionLayout, not
     * the template itself.
     */
    private val optionBinding: MandatoryListWithInputOptionBinding by bindOptionView(MandatoryListWithInputOptionBinding::bind)

    @get:LayoutRes
    override val layoutId get() = LayoutIds.mandatoryOptionListWithInput

    @SuppressLint("SetTextI18n")
    override fun bindOption(option: Pair<ProductOption<*>, OptionValue?>) {
        // Returns without touching the views when the option is not a list-with-input.
        val listOption = option.first as? OptionListWithInput ?: return
        val optionValue = option.second as? OptionValueSelectionWithInput
        val selectionWithInput = optionValue?.value

        optionBinding.title.text = listOption.title
        // The stored selection is matched by id. If no entry in choiceList has that id, or nothing
        // is stored yet, the value text is blank.
        val selectedOption = listOption.choiceList.firstOrNull { it.id == selectionWithInput?.selection }
        optionBinding.value.text = if (selectionWithInput != null && selectedOption != null) {
            // For example, entry "Window" with additional text "2nd floor" goes through
            // optionWithInputFormat with both strings, while blank or null text shows just
            // "Window".
            if (selectionWithInput.additionalText.isNullOrBlank()) {
                selectedOption.text
            } else {
                getString(
                    Strings.optionWithInputFormat,
                    selectedOption.text,
                    selectionWithInput.additionalText
                )
            }
        } else {
            ""
        }
        Glide.with(optionBinding.icon).load(listOption.icon).into(optionBinding.icon)
        // The listener is replaced on every bind, so a click always opens the latest option.
        optionBinding.optionCard.setOnClickListener { onOptionClicked(listOption) }
    }

    private fun onOptionClicked(productOption: OptionListWithInput) {
        val intent = SelectOptionWithInputIntents.createIntent(productOption, requireContext())
        // A cancelled or non-OK result leaves the stored value unchanged. The subscription is held
        // in viewDisposables.
        viewDisposables += startActivityForResultMaybe(intent, 312344)
            .subscribe {
                if (it.resultCode == Activity.RESULT_OK) {
                    // An OK result must carry an "id" extra. A null "message" means the selection
                    // has no additional text.
                    val data = it.data!!
                    val optionId = data.getStringExtra("id")!!
                    val additionalText = data.getStringExtra("message")
                    val featureId = productOption.id
                    val selectionWithInput = SelectionWithInput(optionId, additionalText)
                    val optionValue = OptionValueSelectionWithInput(
                        featureId,
                        productOption.type,
                        selectionWithInput
                    )
                    orderViewModel.putOptionValue(featureId, optionValue)
                }
            }
    }

    companion object {
        /**
         * The base class reads this "id" argument in onCreate and throws if it is absent.
         */
        fun newInstance(id: String) = MandatoryListWithInputOptionFragment().apply {
            arguments = Bundle().apply {
                putString("id", id)
            }
        }
    }
}
