/*
 * Adds the pair's two ints, so (3, 4) gives 7.
 */
package eu.syrelio.features.maps.order.product

internal object PairSumMapper : (Pair<Int, Int>) -> Int {

    override fun invoke(pair: Pair<Int, Int>): Int {
        val (first, second) = pair
        return first + second
    }
}
