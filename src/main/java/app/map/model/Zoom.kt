/*
 * Each Zoom variant turns a proposed zoom level into the one to use through clamp. Unbounded
 * passes the value through, InRange limits it to min..max, and Exact ignores it. VisibleRadius
 * delegates to its InRange and also carries a radius in meters and a pixel padding for other code
 * to read. Variants with fields compare their floats with compareTo, so equality agrees with
 * hashCode.
 */
package app.map.model

import kotlin.math.max
import kotlin.math.min

sealed class Zoom {
    abstract fun clamp(value: Float): Float

    object Unbounded: Zoom() {
        override fun clamp(value: Float): Float {
            return value
        }
    }

    /**
     * Defaults give a range of 0 to 18.
     */
    class InRange(val min: Float = 0f, val max: Float = 18f): Zoom() {
        override fun clamp(value: Float): Float {
            // Caps at max first, then raises to min; e.g. InRange(2f, 10f) turns 12 into 10 and 1
            // into 2, and if min exceeds max the result is always min.
            return max(min(value, max), min)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InRange) return false

            if (min.compareTo(other.min) != 0) return false
            if (max.compareTo(other.max) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            var result = min.hashCode()
            result = 31 * result + max.hashCode()
            return result
        }

        override fun toString(): String {
            return "InRange(min=$min, max=$max)"
        }
    }
    class Exact(val zoom: Float) : Zoom() {
        override fun clamp(value: Float): Float {
            // Always returns the fixed value, e.g. Exact(16f).clamp(3f) is 16.
            return zoom
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Exact) return false

            if (zoom.compareTo(other.zoom) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            return zoom.hashCode()
        }

        override fun toString(): String {
            return "Exact(zoom=$zoom)"
        }
    }
    class VisibleRadius(val zoom: InRange, val radiusMeters: Float, val paddingPx: Float): Zoom() {
        override fun clamp(value: Float): Float {
            // Only the range limits the value; radiusMeters and paddingPx play no part in clamp.
            return zoom.clamp(value)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VisibleRadius) return false

            // InRange equality compares its min and max by value.
            if (zoom != other.zoom) return false
            if (radiusMeters.compareTo(other.radiusMeters) != 0) return false
            if (paddingPx.compareTo(other.paddingPx) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            var result = zoom.hashCode()
            result = 31 * result + radiusMeters.hashCode()
            result = 31 * result + paddingPx.hashCode()
            return result
        }

        override fun toString(): String {
            return "VisibleRadius(zoom=$zoom, radiusMeters=$radiusMeters, paddingPx=$paddingPx)"
        }
    }
}
