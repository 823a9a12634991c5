/*
 * Accepts ids of zero or more, so -1 is rejected.
 */
package eu.syrelio.features.maps.order.product

internal object NonNegativePredicate : (Int) -> Boolean {

    override fun invoke(id: Int): Boolean {
        return id >= 0
    }
}
