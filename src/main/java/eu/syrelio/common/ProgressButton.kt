/*
 * Draws a spinner centred over an AppCompatButton while loading is true, hiding the text by
 * scaling it horizontally to 0 and ignoring clicks. The spinner drawable comes from the theme's
 * progress bar style and is tinted with the text colors. Starting the animation is deferred:
 * startSpinner only sets animationPending and invalidates, and the next onDraw calls start, so the
 * animation begins when the drawable is actually drawn. Aggregated visibility changes start or
 * stop the spinner, and onLayout sizes it before onDraw centres it.
 */
package eu.syrelio.common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatButton
import kotlin.math.min

/**
 * Button widget extension which shows a spinner instead of the the button contents if
 * the button is in loading state.
 */
class ProgressButton (context: Context, attributeSet: AttributeSet?)
    : AppCompatButton (context, attributeSet) {
    /**
     * Set when an Animatable spinner should be started by the next onDraw.
     */
    private var animationPending = false
    /**
     * Last value seen by onVisibilityAggregated, so the spinner reacts only to changes.
     */
    private var aggregatedVisible = false
    private val spinner: Drawable

    init {
        val attribute = TypedValue()
        // Resolves the style that progressBarStyle points to, then reads indeterminateDrawable
        // from a theme wrapped with that style.
        context.theme.resolveAttribute(android.R.attr.progressBarStyle, attribute, true)
        val theme = ContextThemeWrapper(context, attribute.resourceId).theme
        theme.resolveAttribute(android.R.attr.indeterminateDrawable, attribute, true)
        val drawable = AppCompatResources.getDrawable(context, attribute.resourceId)
        // mutate keeps the tint from affecting other users of the same drawable; the non-null
        // assertion throws if the theme yields no drawable.
        spinner = drawable!!.mutate()
        // With this view as callback, the spinner's invalidations reach it, and verifyDrawable
        // accepts them.
        spinner.callback = this
        spinner.setTintList(textColors)
        if (spinner.isStateful) {
            spinner.state = drawableState
        }
    }

    private fun startSpinner() {
        // Does nothing unless loading is true and both the view and its window are visible.
        if (!loading || visibility != View.VISIBLE || windowVisibility != View.VISIBLE) {
            return
        }
        if (spinner is Animatable) {
            animationPending = true
        }
        postInvalidate()
    }

    private fun stopSpinner() {
        val animation = spinner
        if (animation is Animatable) {
            animation.stop()
            animationPending = false
        }
        postInvalidate()
    }

    private fun updateSpinnerState() {
        textScaleX = if (loading) 0.0f else 1.0f
        spinner.setVisible(loading, true)
        if (loading) {
            startSpinner()
        } else {
            stopSpinner()
        }
    }

    var loading: Boolean = false
        set(value) {
            if (value != field) {
                field = value
                updateSpinnerState()
                invalidate()
            }
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        spinner.setVisible(loading, false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        spinner.setVisible(false, false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (loading) {
            // Example: a 200 px wide button and a 24 px spinner give left = 88.
            val left  = (width  - spinner.bounds.width())  / 2.0f
            val top = (height - spinner.bounds.height()) / 2.0f
            // Restoring to the saved count undoes the translation even if draw throws.
            val save = canvas.save()
            canvas.translate(left, top)
            try {
                spinner.draw(canvas)
            } finally {
                canvas.restoreToCount(save)
            }
        }
        if (loading && animationPending) {
            val animatable = spinner
            if (animatable is Animatable) {
                animatable.start()
                animationPending = false
            }
        }
    }

    override fun onLayout(start: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(start, left, top, right, bottom)
        // The square's side is the smallest of intrinsic height, content height, intrinsic width
        // and content width; a 48x48 spinner in a 200x40 button with 8 px top and bottom padding
        // gets 24.
        val size = min(minOf(spinner.intrinsicHeight, height - paddingTop - paddingBottom),
            min(spinner.intrinsicWidth, width - paddingLeft - paddingEnd))
        spinner.setBounds(0, 0, size, size)
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible != aggregatedVisible) {
            aggregatedVisible = isVisible
            if (loading) {
                if (isVisible) {
                    startSpinner()
                } else {
                    stopSpinner()
                }
            }
            // The drawable counts as visible only while the button is both loading and shown.
            spinner.setVisible(loading && isVisible, false)
        }
    }

    override fun performClick(): Boolean {
        if (loading) {
            return false
        }
        return !loading && super.performClick()
    }

    override fun setTextColor(colors: ColorStateList?) {
        super.setTextColor(colors)
        // May be called from the super constructor before the spinner is set
        spinner ?: return
        spinner.setTintList(colors)
    }

    /**
     * Lets invalidations from the spinner's callback redraw this view.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        return who == spinner || super.verifyDrawable(who)
    }
}
