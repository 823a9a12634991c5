/*
 * Moves a map's camera from a pair holding the camera update first and the map second; any other
 * order fails the casts.
 */
package eu.syrelio.features.maps.address

import app.map.model.CameraUpdate
import eu.syrelio.features.map.MapContract

internal object MapLocationApplier : (Pair<*, *>) -> Unit {
    override fun invoke(m: Pair<*, *>) {
        val update = m.first as CameraUpdate
        val map = m.second as MapContract
        map.moveCamera(update)
    }
}
