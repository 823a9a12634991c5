/*
 * Describes a requested camera change: stop, fit a LatLngBounds, or go to a single point, each
 * saying whether to animate. Stop always reports animate as false, while Bounds and Position
 * animate by default. Bounds and Position define value equality over all their constructor
 * properties, so two requests built from the same arguments compare equal.
 */
package app.map.model

sealed class CameraUpdate(open val animate: Boolean) {

    /**
     * A single shared instance with no fields, so identity serves as its equality.
     */
    object Stop: CameraUpdate(false)

    /**
     * Zoom defaults to Unbounded, whose clamp returns its input unchanged; padding defaults to 0.
     */
    class Bounds(
        val latLngBounds: LatLngBounds,
        val padding: Int = 0,
        override val animate: Boolean = true,
        val zoom: Zoom = Zoom.Unbounded
    ): CameraUpdate(animate) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Bounds) return false

            if (latLngBounds != other.latLngBounds) return false
            if (padding != other.padding) return false
            if (animate != other.animate) return false
            if (zoom != other.zoom) return false

            return true
        }

        override fun hashCode(): Int {
            var result = latLngBounds.hashCode()
            result = 31 * result + padding
            result = 31 * result + animate.hashCode()
            result = 31 * result + zoom.hashCode()
            return result
        }

        override fun toString(): String {
            return "Bounds(latLngBounds=$latLngBounds, padding=$padding, animate=$animate, zoom=$zoom)"
        }
    }

    /**
     * Without a zoom argument the zoom is Zoom.Exact(16f), whose clamp returns 16 whatever value
     * it is given.
     */
    class Position(
        val latLng: PointLatLng,
        val zoom: Zoom = Zoom.Exact(16f),
        override val animate: Boolean = true
    ): CameraUpdate(animate) {
        /**
         * Wraps a plain float, so Position(p, 12f) equals Position(p, Zoom.Exact(12f)) because
         * Exact compares its zoom by value.
         */
        constructor(latLng: PointLatLng, zoom: Float, animate: Boolean = true): this(latLng, Zoom.Exact(zoom), animate)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Position) return false

            if (latLng != other.latLng) return false
            if (zoom != other.zoom) return false
            if (animate != other.animate) return false

            return true
        }

        override fun hashCode(): Int {
            var result = latLng.hashCode()
            result = 31 * result + zoom.hashCode()
            result = 31 * result + animate.hashCode()
            return result
        }

        override fun toString(): String {
            return "Position(latLng=$latLng, zoom=$zoom, animate=$animate)"
        }
    }
}
