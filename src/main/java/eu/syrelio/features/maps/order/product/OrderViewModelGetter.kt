/*
 * Obtains the OrderViewModel through the given fragment's obtainViewModel and returns it typed
 * only as a plain ViewModel.
 */
package eu.syrelio.features.maps.order.product

import androidx.lifecycle.ViewModel
import eu.syrelio.features.maps.order.OrderPartFragment
import eu.syrelio.features.maps.order.OrderViewModel

class OrderViewModelGetter(private val fragment: OrderPartFragment) : () -> ViewModel {

    override fun invoke(): ViewModel {
        return fragment.obtainViewModel(OrderViewModel::class.java)
    }
}
