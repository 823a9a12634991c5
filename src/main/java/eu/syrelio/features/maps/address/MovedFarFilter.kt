package eu.syrelio.features.maps.address

import app.map.model.CameraPosition2
import eu.syrelio.features.map.GeoUtils

internal class MovedFarFilter(private val start: CameraPosition2) : (CameraPosition2) -> Boolean {
    /**
     * A Current position always passes, even within two metres of start.
     */
    override fun invoke(next: CameraPosition2): Boolean {
        // 0.002 km, i.e. about two metres
        return GeoUtils.distanceKm(start.target, next.target) > 0.002 || next is CameraPosition2.Current
    }
}
