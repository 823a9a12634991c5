package eu.syrelio.features.maps.address

import app.map.model.CameraPosition
import eu.syrelio.features.map.GeoUtils

class ImprovedAccuracyChooser(
    private val threshold: Int
) : (CameraPosition, CameraPosition) -> CameraPosition {
    /**
     * Threshold is in metres, divided by 1000.0 for km: 50 gives 0.05 km. Exactly at threshold,
     * next wins.
     */
    override fun invoke(old: CameraPosition, next: CameraPosition): CameraPosition {
        // Keeps the old position unless the new one is at least threshold metres away
        val worse = GeoUtils.INSTANCE.distanceKm(old.target, next.target) < threshold / 1000.0
        return if (worse) old else next
    }
}
