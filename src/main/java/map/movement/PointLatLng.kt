/*
 * Immutable latitude/longitude pair; its zero instance marks an unset position.
 */
package map.movement

/**
 * Immutable pair of coordinates
 */
data class PointLatLng(
    val latitude: Double,
    val longitude: Double
) {
    companion object PointLatLngFactory {
        val zero = PointLatLng(0.0, 0.0)
    }
}
