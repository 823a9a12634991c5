/*
 * Forwards a product layout id and an option layout id, in that order, to the decoration's
 * onSizeChanged.
 */
package eu.syrelio.features.maps.order.product

internal class DividerExceptionsSetter(private val decoration: ProductItemDecoration) : (Int, Int) -> Unit {

    override fun invoke(productLayoutId: Int, optionLayoutId: Int) {
        decoration.onSizeChanged(productLayoutId, optionLayoutId)
    }
}
