/*
 * Turns on the compass of the given map; nothing else is changed.
 */
package eu.syrelio.features.maps.address

import eu.syrelio.features.map.MapContract

internal object MapEnabler : (MapContract) -> Unit {
    override fun invoke(it: MapContract) {
        it.setCompassEnabled(true)
    }
}
