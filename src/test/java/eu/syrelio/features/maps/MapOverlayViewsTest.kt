/*
 * Builds the map screen's view classes directly on the application context, with no activity, and
 * checks each on its own. A DestinationOverlay attached to a MapOverlayLayout must place its
 * marker at the destination's LatLng. An InsetAwareFrameLayout must keep a child's FrameLayout
 * params. An OverlayFrameLayout must invalidate itself when its alpha or colour changes.
 */
package eu.syrelio.features.maps

import android.app.Application
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.map.model.PointLatLng
import destination.DestinationModel
import destination.DestinationOverlay
import destination.DisplayInfo
import eu.syrelio.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The map screen's own layouts and the overlays drawn over the map. */
@RunWith(AppTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp-xhdpi")
class MapOverlayViewsTest {

    /**
     * A getter, so the application is fetched from RuntimeEnvironment each time a test reads it,
     * not when the class is constructed.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun theDestinationMarkerFollowsADestinationWithoutArrivalTime() {
        val layout = MapOverlayLayout(context, null)
        val overlay = DestinationOverlay()
        overlay.attach(layout)
        val praterstrasse = PointLatLng(48.21602, 16.38608)
        overlay.update(DestinationModel(DisplayInfo.NoTime, praterstrasse))
        // The marker is added first, then the arrival label.
        assertEquals(praterstrasse, (layout.getChildAt(0).layoutParams as MapOverlayLayout.LatLngLayoutParams).position)
    }

    @Test
    fun aChildAddedWithFrameParamsKeepsItsSizeMarginsAndGravity() {
        val layout = InsetAwareFrameLayout(context, null)
        val child = View(context)
        // MATCH_PARENT on both axes, BOTTOM gravity and a 12 px top margin, so each field is
        // distinguishable; the cast below fails if addView replaced the params with another type.
        layout.addView(child, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM).apply { topMargin = 12 })
        val params = child.layoutParams as FrameLayout.LayoutParams
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.height)
        assertEquals(Gravity.BOTTOM, params.gravity)
        assertEquals(12, params.topMargin)
    }

    @Test
    fun theOverlayRepaintsWhenItsAlphaOrColourChanges() {
        val overlay = OverlayFrameLayout(context, null)
        overlay.setBackgroundAlpha(0.5f)
        assertTrue(shadowOf(overlay).wasInvalidated())
        // Cleared between the two calls, so the second check proves setColorBackground invalidates
        // by itself and is not passing on the flag left by setBackgroundAlpha.
        shadowOf(overlay).clearWasInvalidated()
        overlay.setColorBackground(0xff000000.toInt())
        assertTrue(shadowOf(overlay).wasInvalidated())
    }
}
