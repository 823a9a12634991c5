/*
 * Reacts to a product bottom sheet's slide and state changes. Each slide is forwarded to the
 * wrapped callback, then drives the slide animations: the drag-indicator tint (only when hasPeek),
 * the peek's padding and top corners, and the card actions' margins, bottom corners and elevation.
 * Each slide also publishes an eased FullScreenStatus, carrying the current target and background
 * colours, to the relay. State changes go to stateListeners and the wrapped callback first; then
 * onClosing runs if the previously recorded state was expanded, and the new state and parent
 * height are stored. While expanded, each slide moves the sheet up by any shrink in parent height
 * since that last state change.
 */
package eu.syrelio.features.maps.order.product

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.core.graphics.ColorUtils
import app.core.ColorIds
import app.core.DimenIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import eu.syrelio.features.maps.FullScreenStatus
import com.jakewharton.rxrelay2.Relay

public class ProductBottomSheetCallback(
    private val listener: Relay<FullScreenStatus>,
    private val bottomSheet: View,
    private val peek: View,
    private val hasPeek: Boolean,
    private val cardActions: View,
    private val wrappedCallback: BottomSheetBehavior.BottomSheetCallback? = null,
    private val onClosing: () -> Unit = {}
) : BottomSheetBehavior.BottomSheetCallback() {

    // Tint of the drag indicator at progress 0, and the target colour until setTargetColor
    // replaces it.
    private val startColor = bottomSheet.context.getColor(ColorIds.colorSlot01)
    private var targetColor = startColor
    // 0xFFFFFF (no alpha) is the "not set" marker: ToolbarStyler then picks the text colour itself.
    private var backgroundColor = 0xFFFFFF

    // -1 matches no BottomSheetBehavior state, so the first state change fires onClosing only if
    // setLastState seeded STATE_EXPANDED.
    private var lastState = -1
    // With these bounds, offsets up to 0.6 give 0 and 1 gives 1. In between the mapping is linear
    // with slope 2.5, then eased; for example 0.8 maps to 0.5, and AccelerateDecelerate leaves 0.5
    // at 0.5.
    private val collapseCurve = ProgressCurve(0.6f, 1f, 0f, 1f)
    private val expandCurve = ProgressCurve(0.6f, 1f, 0f, 1f)

    // Called with every new state, before the wrapped callback and before lastState changes.
    val stateListeners = mutableListOf<(state: Int) -> Unit>()

    // Each animation captures its view's padding, margins or elevation at construction, and
    // restores those captured values at slideOffset 0.
    private val slideAnimations = listOfNotNull(
        if (hasPeek) TintAnimation(peek) else null,
        PaddingAnimation(peek, bottomSheet),
        MarginAnimation(cardActions)
    )

    override fun onSlide(view: View, slideOffset: Float) {
        wrappedCallback?.onSlide(view, slideOffset)
        slideAnimations.forEach { it.applyProgress(slideOffset) }

        // Offsets below 0.6, including the negative offsets between hidden and collapsed, all give
        // progress 0.
        val progress = collapseCurve.ease(slideOffset)
        val fullScreenStatus = FullScreenStatus(progress, targetColor, backgroundColor)
        listener.accept(fullScreenStatus)

        // expanded reflects the state recorded by the last onStateChanged, not the current offset.
        if (expanded) {
            adjustBottomOffset(view)
        }
    }

    private var expanded = false
    // Baseline for adjustBottomOffset; it stays 0 until the first state change.
    private var parentHeight = 0

    override fun onStateChanged(view: View, newState: Int) {
        stateListeners.forEach { it(newState) }
        wrappedCallback?.onStateChanged(view, newState)

        // Any state change away from the expanded state triggers the closing callback
        if (lastState == BottomSheetBehavior.STATE_EXPANDED) {
            onClosing()
        }

        this.lastState = newState
        this.expanded = newState == BottomSheetBehavior.STATE_EXPANDED
        // Assumes the sheet's parent is a View.
        this.parentHeight = (view.parent as View).height
    }

    public fun setTargetColor(targetColor: Int) {
        this.targetColor = targetColor
    }

    // Lets a caller seed the prior state; seeding STATE_EXPANDED makes the next state change call
    // onClosing.
    public fun setLastState(lastState: Int) {
        this.lastState = lastState
    }

    public fun setBackgroundColor(backgroundColor: Int) {
        this.backgroundColor = backgroundColor
    }

    // If the parent shrank from 1000 to 900 px since the last state change, alteration is -100 and
    // the sheet moves up 100 px; growth is ignored.
    private fun adjustBottomOffset(view: View) {
        val parent = view.parent as View
        val alteration = parent.height - parentHeight
        if (alteration < 0) {
            bottomSheet.offsetTopAndBottom(alteration)
        }
    }

    // Maps progress in [startProgress, endProgress] linearly onto [startValue, endValue], then applies the interpolator
    public class ProgressCurve(
        private val startProgress: Float = 0f,
        private val endProgress: Float = 1f,
        private val startValue: Float = 0f,
        private val endValue: Float = 1f,
        private val interpolator: Interpolator = AccelerateDecelerateInterpolator()
    ) {

        /**
         * 1 with the defaults; (1 - 0) / (1 - 0.6) = 2.5 for the curves above.
         */
        private val slope = (endValue - startValue) / (endProgress - startProgress)

        private fun y(progress: Float): Float = when {
            progress < startProgress -> startValue
            progress > endProgress -> endValue
            else -> (progress - startProgress) * slope + startValue
        }

        /**
         * Same result as interpolate.
         */
        fun ease(progress: Float) = interpolate(progress)

        fun interpolate(progress: Float) = interpolator.getInterpolation(y(progress))
    }

    public interface SlideAnimation {
        fun applyProgress(progress: Float)
    }

    public companion object DrawableUtil {

        /**
         * Flattens layer and state-list drawables depth-first into their leaf drawables, appending
         * them to result. Each leaf is mutated so that later corner changes stay off other users
         * of the same constant state. A null drawable returns result unchanged.
         */
        private fun collectGradients(drawable: Drawable?, result: MutableList<Drawable> = mutableListOf()): MutableList<Drawable> {
            return when {
                drawable == null -> result
                drawable is LayerDrawable -> {
                    for (i in 0 until drawable.numberOfLayers) {
                        collectGradients(drawable.getDrawable(i), result)
                    }
                    result
                }
                drawable is StateListDrawable -> {
                    val state = drawable.constantState as DrawableContainer.DrawableContainerState
                    for (i in 0 until state.childCount) {
                        collectGradients(state.getChild(i), result)
                    }
                    result
                }
                else -> result.add(drawable.mutate()).let { result }
            }
        }

    }

    // Blends the indicator from startColor at progress 0 to white at 1. The background is mutated
    // once here, so tinting stays off other views sharing it.
    public inner class TintAnimation(dragIndicator: View) : SlideAnimation {
        private val dragIndicatorBackground = dragIndicator.background.mutate()

        override fun applyProgress(progress: Float) {
            val tint = ColorUtils.blendARGB(startColor, Color.WHITE, progress)
            dragIndicatorBackground.setTint(tint)
        }
    }

    // Pads the view (the sheet) horizontally and rounds the top corners of the background view's
    // (the peek's) gradients. The gradients are collected once, at construction.
    public inner class PaddingAnimation(private val background: View, private val view: View) : SlideAnimation {
        private val paddingLeftBase = view.paddingLeft
        private val gradients = DrawableUtil.collectGradients(background.background)
        private val cornerRadiusPx = view.context.resources.getDimensionPixelSize(DimenIds.dimenSlot01)

        private fun applyPadding(progress: Float) {
            val padding = (progress * paddingLeftBase).toInt()
            view.setPadding(padding, 0, padding, 0)
        }

        override fun applyProgress(progress: Float) {
            // Inverted so the collapsed sheet (offset 0) gets full padding and full radius. At
            // offset 0.2, eased is 0.8 and the curve gives 0.5, so padding is half the base and
            // the radius is 0.8 of it.
            val eased = 1f - progress
            applyPadding(expandCurve.ease(eased))

            val radius = eased * cornerRadiusPx
            // GradientDrawable radii run as x/y pairs for the top-left, top-right, bottom-right
            // and bottom-left corners, so only the top corners are rounded here.
            val radii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            for (gradient in gradients) {
                if (gradient is GradientDrawable) {
                    gradient.cornerRadii = radii
                }
            }
        }
    }

    // Requires MarginLayoutParams. Both side margins scale from the captured start margin, and the
    // bottom margin scales from its own base.
    public inner class MarginAnimation(private val view: View) : SlideAnimation {
        private val layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams)
        private val bottomMarginBase = layoutParams.bottomMargin
        private val marginStartBase = layoutParams.marginStart
        private val elevationBase = view.elevation
        private val cornerRadiusPx = view.context.resources.getDimensionPixelSize(DimenIds.dimenSlot01)

        private fun applyMargins(progress: Float) {
            val marginSides = (progress * marginStartBase).toInt()
            layoutParams.marginStart = marginSides
            layoutParams.marginEnd = marginSides

            val marginBottom = (progress * bottomMarginBase).toInt()
            layoutParams.bottomMargin = marginBottom
        }

        override fun applyProgress(progress: Float) {
            val eased = 1f - progress

            val animProgress = expandCurve.ease(eased)
            applyMargins(animProgress)
            // Reassigning the params makes the view relayout with the new margins.
            view.layoutParams = layoutParams

            val radius = eased * cornerRadiusPx
            // Only the bottom corners are rounded, complementing PaddingAnimation's top corners.
            val radii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)

            // Unlike PaddingAnimation, the gradients are collected and mutated again on every
            // call.
            val gradients = DrawableUtil.collectGradients(view.background)
            for (gradient in gradients) {
                if (gradient is GradientDrawable) {
                    gradient.cornerRadii = radii
                }
            }

            // This uses progress rather than eased, so elevation goes from the base when collapsed
            // to twice the base when expanded, e.g. 4 to 8.
            view.elevation = elevationBase + (progress * elevationBase)
        }
    }
}
