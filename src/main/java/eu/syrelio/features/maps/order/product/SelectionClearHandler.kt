/*
 * Passes the given form item to the order view model's removeOption to drop that selection.
 */
package eu.syrelio.features.maps.order.product

import eu.syrelio.features.maps.order.OrderViewModel
import eu.syrelio.forms.FormItem

internal class SelectionClearHandler(private val viewModel: OrderViewModel) : (FormItem) -> Unit {

    override fun invoke(options: FormItem) {
        viewModel.removeOption(options)
    }
}
