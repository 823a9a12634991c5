package map.movement

import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/** The mean earth radius in meters. */
private const val EARTH_RADIUS_METERS = 6_371_008.8

/** Distances and bearings on the earth's surface. */
object GeoMath {
    /** The great-circle distance between two points, in meters. */
    fun distanceBetween(start: PointLatLng, end: PointLatLng): Double =
        MetersConverter.toMeters(GeoDistance.angularDistance(start, end))

    /** The initial bearing from start to end, in degrees clockwise from north (0 until 360). */
    fun bearingBetween(start: PointLatLng, end: PointLatLng): Double {
        val lat1 = Math.toRadians(start.latitude)
        val lat2 = Math.toRadians(end.latitude)
        val dLng = Math.toRadians(end.longitude - start.longitude)
        val y = sin(dLng) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLng)
        return (Math.toDegrees(atan2(y, x)) + 360) % 360
    }
}

/** Angles between points seen from the earth's centre. */
object GeoDistance {
    /** The central angle between two points, in radians (haversine formula). */
    fun angularDistance(start: PointLatLng, end: PointLatLng): Double {
        val lat1 = Math.toRadians(start.latitude)
        val lat2 = Math.toRadians(end.latitude)
        val dLat = lat2 - lat1
        val dLng = Math.toRadians(end.longitude - start.longitude)
        val h = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLng / 2) * sin(dLng / 2)
        return 2 * asin(min(1.0, sqrt(h)))
    }
}

/** Converts central angles to distances on the earth's surface. */
object MetersConverter {
    /** The arc length in meters of a central angle in radians. */
    fun toMeters(angularDistance: Double): Double = angularDistance * EARTH_RADIUS_METERS
}
