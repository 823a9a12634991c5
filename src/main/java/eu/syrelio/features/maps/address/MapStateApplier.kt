/*
 * Applies insets as markers from a pair of map first and insets second, the order
 * PairWithMapMapper builds.
 */
package eu.syrelio.features.maps.address

import app.map.model.Insets
import eu.syrelio.features.map.MapContract

internal object MapStateApplier : (Pair<*, *>) -> Unit {
    override fun invoke(m: Pair<*, *>) {
        val map = m.first as MapContract
        val insets = m.second as Insets
        map.setMarkers(insets)
    }
}
