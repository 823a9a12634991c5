/*
 * Shows a horizontal banner on the map, animated in and out through the shared ViewAnimator. Two
 * flags gate showing it: pinned is set when the user taps the view or its dismiss button, and
 * blocked is set by the owner. Before each show or hide, any queued hide runnable is taken off the
 * view's handler.
 */
package eu.syrelio.features.main.map

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.maps.ViewAnimator
import eu.syrelio.databinding.LocationAccuracyBinding

class LocationAccuracyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated children directly to the LinearLayout.
     */
    private val binding = LocationAccuracyBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
        isBaselineAligned = false

        setOnClickListener {
            onUserTouch()
        }

        binding.dismissButton.setOnClickListener {
            onUserTouch()
        }
    }

    /**
     * Stays true after a user tap and suppresses every show until refreshVisibility(true) resets
     * it.
     */
    private var pinned = false
    private var pendingHide: Runnable? = null

    var blocked: Boolean = false
        set(blocked) {
            field = blocked
            // Only setting it to true acts at once; setting it to false does not show the view
            // again until refreshVisibility is called.
            if (blocked) {
                hide()
            }
        }

    /**
     * Shows the view again unless the user dismissed it or it is blocked.
     *
     * @param visible If true, a previous dismissal by the user is reset first.
     */
    fun refreshVisibility(visible: Boolean) {
        if (visible) {
            pinned = false
        }

        cancelPendingHide()
        showIfAllowed()
    }

    fun hide() {
        cancelPendingHide()
        hideOverlay()
    }

    private fun cancelPendingHide() {
        val pendingHide = pendingHide
        if (pendingHide != null) {
            // While the view is detached, handler is null, so nothing is removed, but the field is
            // still cleared.
            handler?.removeCallbacks(pendingHide)
            this.pendingHide = null
        }
    }

    private fun hideOverlay() {
        ViewAnimator.instance.showOrHideView(this, false)
    }

    /**
     * For example, after a tap, refreshVisibility(false) keeps the view hidden, while
     * refreshVisibility(true) shows it again unless blocked is true.
     */
    private fun onUserTouch() {
        pinned = true
        hide()
    }

    private fun showIfAllowed() {
        if (!pinned && !blocked) {
            ViewAnimator.instance.showOrHideView(this, true)
        }
    }

}
