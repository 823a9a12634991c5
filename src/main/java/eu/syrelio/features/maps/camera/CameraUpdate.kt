/*
 * Describes the camera moves the map can be asked to make: to a point, to a zoom level, or to fit
 * bounds with padding. Position and Bounds share BaseUpdate, so callers can mark either kind as
 * force-centered without checking which one it is. forceCentered returns a copy with the flag set,
 * or the same instance when the flag is already set.
 */
package eu.syrelio.features.maps.camera

import app.map.model.LatLngBounds
import app.map.model.PointLatLng

sealed class CameraUpdate {

    sealed class BaseUpdate(private val forceCenter: Boolean) : CameraUpdate() {
        abstract val isForceCenter: Boolean

        abstract fun forceCentered(): BaseUpdate
    }

    data class Position(
        val position: PointLatLng,
        private val forceCenter: Boolean = false,
        val permissionUpgradeEnabled: Boolean = false,
        /** Whether the camera keeps its zoom instead of going to the default zoom. */
        val keepZoom: Boolean = true,
        val animated: Boolean = true,
    ) : BaseUpdate(forceCenter) {
        override val isForceCenter: Boolean
            get() = forceCenter

        override fun forceCentered(): BaseUpdate {
            // Example: Position(p).forceCentered() gives Position(p, forceCenter = true), and
            // calling forceCentered on that result returns it unchanged.
            return if (!isForceCenter) copy(forceCenter = true) else this
        }
    }

    class Zoom(private val zoom: app.map.model.Zoom) : CameraUpdate() {

        companion object {
            /**
             * An exact zoom of 16 is the shared default, and default returns this same instance
             * each time.
             */
            private val DEFAULT = Zoom(app.map.model.Zoom.Exact(16f))

            val default: Zoom
                get() = DEFAULT
        }
    }

    data class Bounds(
        val bounds: LatLngBounds,
        val padding: Int,
        private val forceCenter: Boolean = false,
        val zoom: app.map.model.Zoom = app.map.model.Zoom.Unbounded,
        val permissionUpgradeEnabled: Boolean = false,
        val animated: Boolean = true,
        /** Whether a zoom the bounds leave open is clamped to the default zoom. */
        val clampToDefaultZoom: Boolean = false,
    ) : BaseUpdate(forceCenter) {
        override val isForceCenter: Boolean
            get() = forceCenter

        override fun forceCentered(): BaseUpdate {
            return if (!isForceCenter) copy(forceCenter = true) else this
        }
    }
}
