/*
 * Keeps a map view's usable area clear of sibling views pinned to its edges, and pans the camera
 * so that a chosen station stays on screen. CoordinatorLayout makes every sibling with a gravity a
 * dependency. Each layout pass takes the largest extent per edge as insets. The map arrives
 * asynchronously during measuring, so insets and centering are applied only once it is present,
 * and again on every later layout.
 */
package eu.syrelio.features.stationselection

import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import eu.syrelio.features.map.DisplayMapView
import eu.syrelio.features.map.MapContract
import io.reactivex.rxkotlin.subscribeBy
import app.map.model.CameraUpdate
import app.map.model.Insets
import app.map.model.LatLngBounds
import app.map.model.PointLatLng
import kotlin.math.max

class DodgeMapViewBehavior : CoordinatorLayout.Behavior<DisplayMapView>() {
    private lateinit var map: MapContract
    private var insets: Insets = Insets.EMPTY
    private var station: PointLatLng? = null

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: DisplayMapView,
        dependency: View
    ): Boolean {
        val lp = dependency.layoutParams as CoordinatorLayout.LayoutParams
        // Siblings without a gravity are ignored, so they never shift the map's insets.
        return lp.gravity != Gravity.NO_GRAVITY
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: DisplayMapView, layoutDirection: Int): Boolean {
        var left = 0
        var right = 0
        var top = 0
        var bottom = 0
        // Each edge keeps the largest extent, not a sum: two left-pinned views 120px and 80px wide
        // give left = 120. A TOP|LEFT view counts for both top and left.
        parent.getDependencies(child).forEach { dependency ->
            val layoutParams = (dependency.layoutParams as CoordinatorLayout.LayoutParams)
            val gravity: Int = layoutParams.gravity

            if ((gravity and Gravity.LEFT) == Gravity.LEFT) {
                val width: Int = dependency.width
                left = kotlin.math.max(left, width)
            }
            if ((gravity and Gravity.RIGHT) == Gravity.RIGHT) {
                val width: Int = dependency.width
                right = kotlin.math.max(right, width)
            }

            if ((gravity and Gravity.TOP) == Gravity.TOP) {
                val height = dependency.height
                top = kotlin.math.max(top, height)
            }

            if ((gravity and Gravity.BOTTOM) == Gravity.BOTTOM) {
                val height = dependency.height
                bottom = kotlin.math.max(bottom, height)
            }
        }

        // Keep at least 48dp free at the top.
        val hamburgerMargins = (parent.resources.displayMetrics.density * 48).toInt()
        // With density 2.0 this is 96px, so top is at least 96 even when nothing is pinned to the
        // top.
        top = max(top, hamburgerMargins)
        insets = Insets(left, top, right, bottom)
        refreshInsets()
        // Returning false lets CoordinatorLayout place the map normally; this behavior only
        // records insets.
        return false
    }

    override fun onMeasureChild(
        parent: CoordinatorLayout,
        child: DisplayMapView,
        widthMeasureSpec: Int,
        widthUsed: Int,
        heightMeasureSpec: Int,
        heightUsed: Int
    ): Boolean {
        // The map arrives later; refreshing here applies insets already computed by an earlier
        // layout pass.
        child.getDisplayMap().subscribeBy(
            onSuccess = {
                this.map = it
                refreshInsets()
            }
        )
        return false
    }

    private fun refreshInsets() {
        // Layout can run before the map arrives; the stored insets wait until then.
        if (!this::map.isInitialized) return
        map.setMarkers(insets)
        centerOnStation()
    }

    /**
     * This only stores the point; the camera moves on the next refreshInsets.
     */
    fun setStation(point: PointLatLng) {
        station = point
    }

    private fun centerOnStation() {
        if (!this::map.isInitialized) return
        val point = station ?: return
        // PointLatLng.ZERO counts as no station.
        if (point == PointLatLng.ZERO) return

        // This uses the last idle camera's visible region; the bounds grow just enough to include
        // the station, and a visible station leaves the camera alone.
        val current = map.observeCameraIdle().getValue()!!.mapView
        val region = LatLngBounds(current.farLeft, current.nearRight)
        if (!region.contains(point)) {
            val newRegion = region.extend(point)
            map.moveCamera(CameraUpdate.Bounds(newRegion, 0))
        }
    }
}
