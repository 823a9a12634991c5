/*
 * Describes a map camera state (target point, bearing, tilt, zoom and a following flag) as one of
 * two subtypes, Current or Moved. Both subtypes share one value equality and hash over all five
 * fields. Equality also requires the same runtime subtype.
 */
package app.map.model

sealed class CameraPosition(
    val target: PointLatLng,
    val bearing: Float,
    val tilt: Float,
    val zoom: Float,
    val following: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using `is` keeps Current and Moved apart even when every
        // field matches.
        if (javaClass != other?.javaClass) return false

        other as CameraPosition

        if (!target.equals(other.target)) return false
        if (bearing != other.bearing) return false
        if (tilt != other.tilt) return false
        if (zoom != other.zoom) return false
        if (following != other.following) return false

        return true
    }

    override fun hashCode(): Int {
        var result = target.hashCode()
        result = 31 * result + bearing.hashCode()
        result = 31 * result + tilt.hashCode()
        result = 31 * result + zoom.hashCode()
        result = 31 * result + following.hashCode()
        return result
    }

    class Current(
        target: PointLatLng,
        bearing: Float,
        tilt: Float,
        zoom: Float,
        following: Boolean
    ) : CameraPosition(target, bearing, tilt, zoom, following) {
        /**
         * Returns this same instance when the flag already matches, so nothing new is allocated;
         * otherwise it copies every other field into a new Current.
         */
        fun withFollowing(following: Boolean): Current {
            return if (this.following == following) this
            else Current(
                target, bearing, tilt, zoom, following
            )
        }

        /**
         * Shows only target and zoom, e.g. "CameraPosition.Current(1.0, 2.0, 16.0z)"; bearing,
         * tilt and following are left out.
         */
        override fun toString(): String {
            return "CameraPosition.Current(${target.lat}, ${target.lng}, ${zoom}z)"
        }
    }

    class Moved(
        target: PointLatLng,
        bearing: Float,
        tilt: Float,
        zoom: Float,
        following: Boolean
    ) : CameraPosition(target, bearing, tilt, zoom, following) {
        /**
         * Same shape as Current's text, so the two subtypes are told apart only by the prefix.
         */
        override fun toString(): String {
            return "CameraPosition.Moved(${target.lat}, ${target.lng}, ${zoom}z)"
        }
    }
}
