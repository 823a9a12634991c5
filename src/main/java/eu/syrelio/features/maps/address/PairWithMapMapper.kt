/*
 * Pairs each insets value with the fixed map, map first, in the shape MapStateApplier unpacks.
 */
package eu.syrelio.features.maps.address

import app.map.model.Insets
import eu.syrelio.features.map.MapContract

internal class PairWithMapMapper(
    private val map: MapContract
) : (Insets) -> Pair<MapContract, Insets> {
    override fun invoke(it: Insets): Pair<MapContract, Insets> {
        return Pair(map, it)
    }
}
