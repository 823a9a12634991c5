package cab

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.animation.LinearInterpolator
import app.map.model.PointLatLng
import app.map.polyline.MapPolyline

/**
 * Moves the car marker of an active order smoothly from one reported position to the next.
 * Positions may arrive on any thread; the marker is only touched on the main thread.
 */
class CabAnimator {

    private val mainHandler = Handler(Looper.getMainLooper())

    private var marker: MapPolyline? = null

    private var animator: ValueAnimator? = null

    /** The marker to move; set before the first position arrives. */
    fun setMarker(marker: MapPolyline) {
        this.marker = marker
    }

    /**
     * Moves the marker to [target] over [seconds] seconds. The first position (the marker still
     * at [PointLatLng.ZERO]) is taken at once, as there is nothing to move from.
     */
    fun animate(seconds: Int, target: PointLatLng) {
        mainHandler.post { animateOnMain(seconds, target) }
    }

    private fun animateOnMain(seconds: Int, target: PointLatLng) {
        val marker = marker ?: return
        animator?.cancel()
        val start = marker.details.position
        if (start == PointLatLng.ZERO || seconds <= 0) {
            marker.details = marker.details.copy(position = target)
            return
        }
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = seconds * 1000L
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val fraction = animation.animatedFraction.toDouble()
                val position = PointLatLng(
                    start.latitude + (target.latitude - start.latitude) * fraction,
                    start.longitude + (target.longitude - start.longitude) * fraction
                )
                marker.details = marker.details.copy(position = position)
            }
            start()
        }
    }

    /** Stops any movement; the marker stays where it is. */
    fun stop() {
        mainHandler.post {
            animator?.cancel()
            animator = null
        }
    }
}
