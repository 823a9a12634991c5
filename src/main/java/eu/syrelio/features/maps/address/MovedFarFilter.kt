/*
 * Passes a camera position once its target lies more than 0.002 km from the start target, or
 * whenever it is the Current kind; a Current position 1 m away still passes.
 */
package eu.syrelio.features.maps.address

import app.map.model.CameraPosition
import eu.syrelio.features.map.GeoUtils

internal class MovedFarFilter(private val start: CameraPosition) : (CameraPosition) -> Boolean {
    override fun invoke(next: CameraPosition): Boolean {
        // 0.002 km, i.e. about two metres
        return GeoUtils.INSTANCE.distanceKm(start.target, next.target) > 0.002 || next is CameraPosition.Current
    }
}
