/*
 * Passes the clicked form item straight to the order view model's selectOption.
 */
package eu.syrelio.features.maps.order.product

import eu.syrelio.features.maps.order.OrderViewModel
import eu.syrelio.forms.FormItem

internal class OptionClickHandler(private val viewModel: OrderViewModel) : (FormItem) -> Unit {

    override fun invoke(options: FormItem) {
        viewModel.selectOption(options)
    }
}
