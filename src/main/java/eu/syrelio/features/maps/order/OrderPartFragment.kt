package eu.syrelio.features.maps.order

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import eu.syrelio.features.maps.MapBaseFragment

/**
 * Base fragment for fragments which are part of the OrderFragment.
 *
 * @see Fragment
 */
abstract class OrderPartFragment : MapBaseFragment() {

    /**
     * Finds the OrderFragment within the current fragment hierarchy.
     */
    protected fun findOrderFragment(): OrderFragment {

        // The walk starts at this fragment itself, so an OrderFragment subclass finds itself.
        // Without an OrderFragment ancestor it throws.
        val target = generateSequence<Fragment>(this) { it.parentFragment }
            .filterIsInstance<OrderFragment>()
            .firstOrNull()
            ?: throw IllegalStateException("No order fragment found")

        return target
    }

    /**
     * Scoped to the OrderFragment, so every part gets the same instance for a given class.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> obtainViewModel(vmClass: Class<T>): T =
        findOrderFragment().viewModels.provideViewModel(vmClass) as T
}
