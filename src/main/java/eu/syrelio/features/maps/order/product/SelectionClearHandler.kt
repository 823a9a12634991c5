package eu.syrelio.features.maps.order.product

import eu.syrelio.features.maps.order.OrderViewModel
import eu.syrelio.forms.FormOption

internal class SelectionClearHandler(private val viewModel: OrderViewModel) : (FormOption) -> Unit {

    /**
     * Forwards the option whose selection should be cleared to the view model.
     */
    override fun invoke(options: FormOption) {
        viewModel.clearSelection(options)
    }
}
