package eu.syrelio.features.maps.order.product

import eu.syrelio.features.maps.order.OrderViewModel
import eu.syrelio.forms.FormOption

internal class OptionClickHandler(private val viewModel: OrderViewModel) : (FormOption) -> Unit {

    /**
     * Forwards each clicked option to the view model unchanged.
     */
    override fun invoke(options: FormOption) {
        viewModel.onOptionClicked(options)
    }
}
