/*
 * Turns an activity result into an option value for the presenter, pairing the returned selection
 * with the option this handler was built for.
 */
package eu.syrelio.features.maps.order.product

import android.app.Activity.RESULT_OK
import eu.syrelio.api.model.order.OptionListWithInput
import eu.syrelio.api.model.order.OptionValueSelectionWithInput
import eu.syrelio.api.model.order.SelectionWithInput
import results.ActivityResult

internal class SelectionResultHandler(
        private val option: OptionListWithInput,
        private val fragment: ProductPickerFragment
) : (ActivityResult) -> Unit {

    override fun invoke(result: ActivityResult) {
        // Results other than RESULT_OK, such as a cancel, are ignored and nothing reaches the
        // presenter.
        if (result.resultCode == RESULT_OK) {
            val data = result.data!!
            // An OK result must carry data with an id extra, or the !! throws; the message extra
            // may be null.
            val selectionId = data.getStringExtra("id")!!
            val selectionMessage = data.getStringExtra("message")
            val optionId = option.id
            val selection = SelectionWithInput(selectionId, selectionMessage)
            val result = OptionValueSelectionWithInput(optionId, option.type, selection)
            fragment.presenter.setOptionValue(result)
        }
    }
}
