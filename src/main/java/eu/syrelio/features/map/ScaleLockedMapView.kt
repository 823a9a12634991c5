/*
 * Replaces the map's pinch zoom with its own handling. `dispatchTouchEvent` counts pointers, sends
 * multi-finger events to MapGestureDetector, and passes single-finger events to the map.
 * ScaleListener turns changes in the detector's scale into `zoomBy` steps, and a double tap zooms
 * in one level, both capped at 19. Scroll gestures are turned off while two or more fingers are
 * down and turned back on 50 ms after all lift. No touch is handled until the map callback has run
 * `initGestures`.
 */
package eu.syrelio.features.map

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap

class ScaleLockedMapView(context: Context, attrs: AttributeSet?) : DisplayMapView(context, attrs) {

    private var map: GoogleMap? = null
    private var gestureEnabled = false

    private var gestureDetector: GestureDetector? = null
    private var scaleDetector: MapGestureDetector? = null

    /**
     * -1 means no baseline yet for the current pinch.
     */
    private var lastSpan = -1f
    private var lastScaleTime: Long = 0
    /**
     * Created on the thread that builds the view, which is where the delayed re-enable runs.
     */
    private val handler = Handler()
    private var pointerCount = 0

    init {
        // Detectors and the zoom cap are set up only once the map is ready.
        addMapCallback(this::initGestures)
    }

    private fun stopZoomLock() {
        // Cancels any pending re-enable, so a finger landing within 50 ms keeps scrolling off.
        handler.removeCallbacksAndMessages(null)
        if (map != null && map!!.uiSettings.isScrollGesturesEnabled) {
            map!!.uiSettings.setScrollGesturesEnabled(false)
        }
    }

    private fun scheduleZoomLock() {
        if (map != null && !map!!.uiSettings.isScrollGesturesEnabled) {
            handler.postDelayed({
                map!!.uiSettings.setScrollGesturesEnabled(true)
            }, 50)
        }
    }

    private fun computeZoomStep(newSpan: Float, oldSpan: Float): Float {
        // Zoom step is log base 1.55 of the ratio: 155 over 100 gives +1, and 50 over 100 gives
        // about -0.693 / 0.438 ≈ -1.58.
        val z = Math.log(newSpan.toDouble() / oldSpan) / Math.log(1.55)
        return z.toFloat()
    }

    private fun initGestures(map: GoogleMap) {
        scaleDetector = MapGestureDetector(context, ScaleListener())
        gestureDetector = GestureDetector(context, DoubleTapListener())
        this.map = map
        // Same cap of 19 that both listeners check before zooming in.
        map.setMaxZoomPreference(19f)
        gestureEnabled = true
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!gestureEnabled) {
            // Before the map is ready, events are not consumed and reach no child.
            return false
        }
        // The double-tap detector sees every event, whatever the pointer count.
        gestureDetector!!.onTouchEvent(ev)
        // ACTION_MASK strips the pointer-index bits so secondary fingers match the POINTER cases.
        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> pointerCount = 1
            MotionEvent.ACTION_POINTER_DOWN -> pointerCount++
            MotionEvent.ACTION_POINTER_UP -> pointerCount--
            MotionEvent.ACTION_UP -> pointerCount = 0
        }
        when {
            pointerCount > 1 -> stopZoomLock()
            // Zero pointers covers both lifting the last finger and a count driven below 1 by
            // unmatched pointer-up events.
            pointerCount < 1 -> scheduleZoomLock()
        }
        // Multi-finger events go only to the scale detector, so the map never sees them.
        return if (pointerCount > 1) scaleDetector!!.onTouchEvent(ev) else super.dispatchTouchEvent(ev)
    }

    companion object

    private inner class DoubleTapListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Called for the down, move and up events of the second tap; zooming happens only on its
         * down event.
         */
        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            stopZoomLock()
            if (e.actionMasked != MotionEvent.ACTION_DOWN) {
                return true
            }
            // At or above 19 the tap is consumed without zooming.
            if (map!!.cameraPosition.zoom >= 19f) {
                return true // filter zoom over limit
            }
            map!!.animateCamera(CameraUpdateFactory.zoomIn(), 400, null)
            return true
        }
    }

    private inner class ScaleListener : MapGestureDetector.Listener {

        override fun onGestureUpdate(detector: MapGestureDetector): Boolean {
            // The first update of a pinch only records the baseline scale.
            if (lastSpan == -1f) {
                lastSpan = detector.scale
            } else if (detector.eventTime - lastScaleTime >= 50) {
                lastScaleTime = detector.eventTime
                val scale = computeZoomStep(detector.scale, lastSpan)
                // Zooming in is refused at the cap while zooming out still works. The baseline is
                // left unchanged, so the next step measures from the older scale.
                if (scale > 0f && map!!.cameraPosition.zoom >= 19f) {
                    return false
                }
                val cameraUpdate = CameraUpdateFactory.zoomBy(scale)
                map!!.animateCamera(cameraUpdate, 50, null)
                // Later steps measure from the scale just applied.
                lastSpan = detector.scale
            }
            return false
        }

        override fun onGestureStart(detector: MapGestureDetector): Boolean {
            // Start and end both clear the baseline so one pinch never measures against another.
            lastSpan = -1f
            return true
        }

        override fun onGestureEnd(detector: MapGestureDetector) {
            lastSpan = -1f
        }
    }
}
