/*
 * True only when the full screen progress fraction is exactly 0F.
 */
package eu.syrelio.features.maps.order.product

import eu.syrelio.features.maps.FullScreenStatus

internal object ZeroOffsetPredicate : (FullScreenStatus) -> Boolean {

    override fun invoke(fullScreenState: FullScreenStatus): Boolean {
        return fullScreenState.progressFraction == 0F
    }
}
