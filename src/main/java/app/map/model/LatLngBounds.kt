/*
 * Models an axis-aligned latitude/longitude box with helpers to grow it, test membership and build
 * it from points. The two-point constructor and the Builder put the smaller value first on each
 * axis. The primary constructor stores its values exactly as given. EMPTY, a zero-size box at
 * (0,0), stands in whenever no points are supplied.
 */
package app.map.model

import kotlin.math.max
import kotlin.math.min

class LatLngBounds(
    val minLat: Double,
    val maxLat: Double,
    val minLong: Double,
    val maxLong: Double
) {
    constructor(point1: PointLatLng, point2: PointLatLng)
            : this(
        min(point1.lat, point2.lat),
        max(point1.lat, point2.lat),
        min(point1.lng, point2.lng),
        max(point1.lng, point2.lng)
    )

    /**
     * Averages the raw degree values, e.g. lat 10..20 and lng 30..50 give (15, 40).
     */
    val center: PointLatLng get() { return PointLatLng((minLat + maxLat)/2.0, (minLong + maxLong)/2.0) }

    /**
     * Returns a new box grown just enough to hold target and leaves this one unchanged.
     */
    fun extend(target: PointLatLng): LatLngBounds {
        return LatLngBounds(
            min(minLat, target.lat),
            max(maxLat, target.lat),
            min(minLong, target.lng),
            max(maxLong, target.lng)
        )
    }

    fun contains(target: PointLatLng): Boolean {
        // Both ranges are inclusive, so a point on an edge counts as inside.
        return target.lat in minLat..maxLat && target.lng in minLong..maxLong
    }

    class Builder {
        /**
         * Infinite starting values let the first include set every bound to that point.
         */
        private var minLat = Double.POSITIVE_INFINITY
        private var minLong = Double.POSITIVE_INFINITY
        private var maxLat = Double.NEGATIVE_INFINITY
        private var maxLong = Double.NEGATIVE_INFINITY

        fun build(): LatLngBounds {
            // A still-infinite minimum means include was never called, so EMPTY is returned
            // instead of an infinite box.
            if (minLat == Double.POSITIVE_INFINITY) {
                return EMPTY
            }
            return LatLngBounds(
                minLat,
                maxLat,
                minLong,
                maxLong
            )
        }

        fun include(lat: Double, lng: Double): Builder {
            minLat = min(lat, minLat)
            minLong = min(lng, minLong)
            maxLat = max(lat, maxLat)
            maxLong = max(lng, maxLong)
            return this
        }

        fun includePoint(point: PointLatLng) = include(point.lat, point.lng)

        fun addPoint(point: PointLatLng) {
            includePoint(point)
        }
    }

    /**
     * True for a zero-size box, such as EMPTY or the bounds of a single point.
     */
    fun isPoint(): Boolean = minLat == maxLat && minLong == maxLong

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LatLngBounds) return false

        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which matches how
        // Double.hashCode behaves.
        if (minLat.compareTo(other.minLat) != 0) return false
        if (maxLat.compareTo(other.maxLat) != 0) return false
        if (minLong.compareTo(other.minLong) != 0) return false
        if (maxLong.compareTo(other.maxLong) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = minLat.hashCode()
        result = 31 * result + maxLat.hashCode()
        result = 31 * result + minLong.hashCode()
        result = 31 * result + maxLong.hashCode()
        return result
    }

    override fun toString(): String {
        return "LatLngBounds(minLat=$minLat, maxLat=$maxLat, minLong=$minLong, maxLong=$maxLong)"
    }

    companion object {
        val EMPTY = LatLngBounds(PointLatLng.ZERO, PointLatLng.ZERO)

        fun boundsOf(points: List<PointLatLng>): LatLngBounds {
            // Returns EMPTY early for an empty list; the Builder would also produce EMPTY here.
            if (points.isEmpty()) {
                return EMPTY
            }
            val builder = Builder()
            for (point in points) {
                builder.addPoint(point)
            }
            return builder.build()
        }
    }

}
