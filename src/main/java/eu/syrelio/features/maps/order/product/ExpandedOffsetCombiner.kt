/*
 * Yields the offset as an Int while expanded, else 0; toInt truncates, so 12.7 gives 12.
 */
package eu.syrelio.features.maps.order.product

import io.reactivex.functions.BiFunction

class ExpandedOffsetCombiner : BiFunction<Number, Boolean, Int> {

    override fun apply(offset: Number, expanded: Boolean): Int {
        return if (expanded) offset.toInt() else 0
    }
}
