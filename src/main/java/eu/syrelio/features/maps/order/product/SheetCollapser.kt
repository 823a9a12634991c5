/*
 * Ignores the address label and sets the sheet behavior to state 3.
 */
package eu.syrelio.features.maps.order.product

internal class SheetCollapser(private val behavior: LockableBottomSheetBehavior<*>) : (String) -> Unit {

    override fun invoke(addressLabel: String) {
        behavior.setState(3)
    }
}
