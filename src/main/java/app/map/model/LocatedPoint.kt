package app.map.model

/**
 * A position together with the accuracy radius, in meters, of the fix it was taken from.
 */
data class LocatedPoint(
    val point: PointLatLng,
    val accuracy: Float,
) {
    constructor(latitude: Double, longitude: Double, accuracy: Float) : this(PointLatLng(latitude, longitude), accuracy)

    val latitude: Double get() = point.latitude

    val longitude: Double get() = point.longitude

    /**
     * The plain position, with the accuracy dropped.
     */
    fun withoutAccuracy(): PointLatLng = point
}

fun locatedPoint(point: PointLatLng, accuracy: Float): LocatedPoint = LocatedPoint(point, accuracy)

/**
 * True when both points are missing, or both are present with the same coordinates.
 */
fun isSameLocation(first: PointLatLng?, second: PointLatLng?): Boolean = first == second
