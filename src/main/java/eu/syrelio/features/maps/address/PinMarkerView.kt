/*
 * A map overlay that draws a pin drawable near its centre and places its single child above it,
 * both shifted by the map insets. The private level, from 0 to 1, drives both the child's upward
 * lift (up to maxShiftPx) and the drawable's level. Each change of level also redraws the view.
 * Assigning address animates level only when the PinState subtype changes: Idle goes to 1, and
 * Pinned or Done go to 0. When a drop to 0 finishes without being cancelled, the state is Pinned
 * with hapticFeedback, and the view is visible, the view performs a tap haptic.
 */
package eu.syrelio.features.maps.address

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import androidx.core.graphics.withTranslation
import app.core.DrawableIds
import app.core.Styleable
import app.log.Logger
import app.map.model.Insets
import eu.syrelio.features.maps.order.target.PinState
import androidx.appcompat.content.res.AppCompatResources

class PinMarkerView(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    /**
     * The !! makes construction fail at once if the drawable cannot be resolved.
     */
    private val pinDrawable = AppCompatResources.getDrawable(context, DrawableIds.pinMarker)!!

    private var level: Float = 0f
        set(value) {
            field = value
            updateChildTranslation()
            // Drawable levels run from 0 to 10000, so a level of 0.5 becomes 5000.
            pinDrawable.level = (level * 10000).toInt()
            invalidate()
        }

    var address: PinState = PinState.Pinned()
        set(value) {
            if (field != value) {
                // Only a change of subtype animates; replacing one Pinned with another Pinned just
                // stores the new value.
                if (field.javaClass != value.javaClass) {
                    animateToLevel(when (value) {
                        PinState.Idle -> 1f
                        is PinState.Pinned, PinState.Done -> 0f
                    })
                }
                field = value
            }
        }

    var mapInsets: Insets = Insets.EMPTY
        set(value) {
            field = value
            updateChildTranslation()
            invalidate()
        }

    private val childOffsetPx: Int
    private val maxShiftPx: Float

    init {
        // A ViewGroup skips onDraw by default, so this is needed for the pin to be drawn.
        setWillNotDraw(false)

        val attributes = context.obtainStyledAttributes(attrs, Styleable.pinMarkerView, 0, 0)
        val density = resources.displayMetrics.density
        // The defaults are 56dp for the child offset and 24dp for the maximum lift, converted to
        // pixels with the screen density.
        childOffsetPx = attributes.getDimensionPixelSize(Styleable.pinMarkerViewChildOffset, (56 * density).toInt())
        maxShiftPx = attributes.getDimension(Styleable.pinMarkerViewMaxShift, density * 24)
        attributes.recycle()
    }

    private var levelAnimator: Animator? = null

    private var visibleAggregated = false

    private fun animateToLevel(level: Float) {
        // Cancelling first means only one animator ever writes level; if the view is already at
        // the target, nothing runs.
        levelAnimator?.cancel()

        if (this.level == level) {
            return
        }

        ValueAnimator.ofFloat(this.level, level).apply {
            interpolator = if (level == 1f) AccelerateDecelerateInterpolator() else AccelerateInterpolator()
            duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            addUpdateListener(this@PinMarkerView::onAnimationUpdate)
            // Stored before start() so that a later call can cancel this animator.
            levelAnimator = this

            start()
        }.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // A cancelled animator still receives onAnimationEnd, and this per-animator flag keeps
            // the haptic from firing for an interrupted drop.
            private var cancelled = false

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                // Here level is the animation's target, not the current property value.
                if (level == 0f && !cancelled) {
                    address.let { address ->
                        if (address is PinState.Pinned && address.hapticFeedback) {
                            if (visibleAggregated) {
                                performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                            }
                        }
                    }
                }
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
    }

    private fun onAnimationUpdate(animation: ValueAnimator) {
        level = animation.animatedValue as Float
        Logger.verbose("Animate to $level")
    }

    private fun updateChildTranslation() {
        getChildAt(0)?.let { child ->
            child.translationY = mapInsetTranslation - level * maxShiftPx
        }
    }

    private val mapInsetTranslation: Float
        get() = mapInsets.top / 2f - mapInsets.bottom / 2f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.withTranslation(
            ((width - pinDrawable.intrinsicWidth) / 2).toFloat(),
            (height - pinDrawable.intrinsicHeight) / 2 + mapInsetTranslation
        ) {
            pinDrawable.draw(canvas)
            canvas.translate(pinDrawable.bounds.exactCenterX(), pinDrawable.bounds.exactCenterY())
        }
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)

        visibleAggregated = isVisible
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val child = getChildAt(0)

        val left = (width - child.measuredWidth) / 2
        // This places the child's bottom edge childOffsetPx below the vertical centre: with height
        // 1000, child height 200 and offset 168, top is 468 and bottom is 668.
        val top = height / 2 - child.measuredHeight + childOffsetPx
        child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)

        // layout() resets the child's position, so the level and inset translation is applied
        // again afterwards.
        updateChildTranslation()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Intrinsic bounds at the origin, combined with the canvas translation in onDraw, put the
        // drawable where the draw code computes.
        pinDrawable.setBounds(0, 0, pinDrawable.intrinsicWidth, pinDrawable.intrinsicHeight)

        // onLayout and updateChildTranslation both work on child 0, so exactly one child is
        // required.
        check(childCount == 1) { "Must have 1 child" }

        // The child may use up to the full size available to this view but no more.
        getChildAt(0).measure(
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST)
        )
    }

    /**
     * Lets pinDrawable's invalidation and scheduling requests reach this view.
     */
    override fun verifyDrawable(who: Drawable) = who == pinDrawable || super.verifyDrawable(who)

    companion object
}
