package eu.syrelio.features.maps.order.product

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * Lifts the collapsed bottom sheet a little and lets it fall back, over and over, while the drag
 * hint is shown, so the user sees that the sheet can be pulled up. stop() ends the bounce and puts
 * the sheet back in place.
 */
internal class SheetBouncer(private val sheet: View) {

    private var animator: ValueAnimator? = null

    /** Starts bouncing; a bounce already running goes on unchanged. */
    fun start() {
        if (animator != null) return
        val lift = sheet.resources.displayMetrics.density * BOUNCE_HEIGHT_DP
        animator = ValueAnimator.ofFloat(0f, -lift, 0f).apply {
            duration = BOUNCE_DURATION_MS
            startDelay = BOUNCE_DELAY_MS
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { sheet.translationY = it.animatedValue as Float }
            start()
        }
    }

    /** Stops bouncing and resets the sheet's offset. */
    fun stop() {
        animator?.cancel()
        animator = null
        sheet.translationY = 0f
    }

    private companion object {
        const val BOUNCE_HEIGHT_DP = 12f
        const val BOUNCE_DURATION_MS = 800L
        const val BOUNCE_DELAY_MS = 1500L
    }
}
