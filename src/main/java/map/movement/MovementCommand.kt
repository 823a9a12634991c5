package map.movement

/**
 * Describes a movement between two points with its duration and heading
 */
data class MovementCommand(
    val startPosition: PointLatLng,
    val endPosition: PointLatLng,
    val duration: Int,
    val heading: Double) {

    private val distance: Double = GeoMath.distanceBetween(startPosition, endPosition)

    companion object MovementCommandFactory {
        // Shared placeholder with both positions at PointLatLng.zero, zero duration and zero
        // heading.
        val empty = MovementCommand(PointLatLng.zero, PointLatLng.zero, 0, 0.0)
    }
}
