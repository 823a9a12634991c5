/*
 * Switches its children between a loading indicator, the child whose id is
 * ResourceIds.loadingIndicator, and the content. showLoading queues hideRunnable, which shows the
 * indicator after hideDelay and records startTime. hide either shows the content at once or queues
 * showRunnable for whatever is left of minimumShowTime, so a brief load does not flicker. The
 * pending flags and hideRequested track which runnable is queued, and the attach and detach hooks
 * carry those steps across window attachment. Both public entry points are synchronized.
 */
package eu.syrelio.features.maps.order

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.core.ResourceIds
import app.core.Styleable

open class ContentLoadingFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * -1 while the indicator is not shown, otherwise the time in milliseconds at which it
     * appeared.
     */
    private var startTime: Long
    private var showPending: Boolean = false
    private var hidePending: Boolean = false
    /**
     * Set by hide and cleared by showLoading, so a queued hideRunnable that runs after hide does
     * nothing.
     */
    private var hideRequested: Boolean = false
    /**
     * Both values are in milliseconds, read from XML attributes with a default of 500.
     */
    private var hideDelay: Int
    private var minimumShowTime: Int

    init {
        val array = context.obtainStyledAttributes(attrs, Styleable.contentLoadingFrameLayout, 0, 0)
        hideDelay = array.getInt(Styleable.contentLoadingFrameLayoutHideDelay, 500)
        minimumShowTime = array.getInt(Styleable.contentLoadingFrameLayoutMinimumShowTime, 500)
        array.recycle()

        startTime = -1
    }

    private val showRunnable = Runnable {
        showPending = false
        startTime = -1
        updateChildrenVisibility(true)
    }

    private val hideRunnable = Runnable {
        hidePending = false
        if (!hideRequested) {
            startTime = System.currentTimeMillis()
            updateChildrenVisibility(false)
        }
    }

    private fun cancelPending() {
        removeCallbacks(showRunnable)
        removeCallbacks(hideRunnable)
        showPending = false
        hidePending = false
    }

    // The loading indicator is visible exactly when the other children are not.
    private fun updateChildrenVisibility(showContent: Boolean) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.id == ResourceIds.loadingIndicator) {
                child.visibility = if (showContent) View.INVISIBLE else View.VISIBLE
            } else {
                child.visibility = if (showContent) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    @Synchronized
    fun hide() {
        hideRequested = true
        removeCallbacks(hideRunnable)
        hidePending = false
        // Example: the indicator appears at 1000 and hide runs at 1200 with minimumShowTime 500.
        // diff is 200, so showRunnable shows the content at 1500. When startTime is -1 the
        // indicator never appeared, and the content shows at once.
        val diff = System.currentTimeMillis() - startTime
        if (diff < minimumShowTime && startTime != -1L) {
            if (!showPending) {
                postDelayed(showRunnable, minimumShowTime - diff)
                showPending = true
            }
        } else {
            updateChildrenVisibility(true)
        }
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            showLoading()
        } else {
            hide()
        }
    }

    @Synchronized
    fun showLoading(immediate: Boolean = false) {
        startTime = -1
        hideRequested = false
        removeCallbacks(showRunnable)
        showPending = false
        // A hide step already queued is kept rather than restarted, so repeated calls do not push
        // the indicator further out. With a hideDelay of 0 or less, each call queues or runs a new
        // one.
        if (!hidePending || hideDelay <= 0) {
            if (immediate) {
                // Shows the indicator now, on the caller's thread.
                hideRunnable.run()
            } else {
                postDelayed(hideRunnable, hideDelay.toLong())
                hidePending = true
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Drops callbacks still queued from an earlier attachment, then re-queues a pending step.
        val indicatorPending = hidePending && !hideRequested
        val contentPending = showPending
        cancelPending()
        if (indicatorPending) {
            showLoading()
        }
        if (contentPending) {
            hide()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The pending flags stay, so the next attachment queues the same step again.
        removeCallbacks(showRunnable)
        removeCallbacks(hideRunnable)
    }
}
