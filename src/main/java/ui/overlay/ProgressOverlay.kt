/*
 * Puts a blocking progress animation over a ViewGroup by adding a view to its ViewGroupOverlay.
 * That view is not laid out by the parent, so the init block measures and lays it out by hand
 * against the parent's current size, optionally centring the spinner within a vertical band. show
 * runs a fixed sequence: a 150 ms fade-in, a 250 ms wait, one run of the animated vector spinner,
 * a 700 ms wait and a 150 ms fade-out, after which the view is removed from the overlay. Each step
 * starts the next from an animation or drawable callback.
 */
package ui.overlay

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroupOverlay
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.binding.OverlayProgressBinding
import app.core.ColorIds
import app.core.DrawableIds
import kotlin.math.max
import kotlin.math.min

/**
 * A [ViewGroup] overlay, intended for making blocking progress indications in
 * UI elements.
 */
object ProgressOverlay {

    /**
     * Show the overlay animation for [parent].
     *
     * @param parent UI element to add overlay to.
     * @param top Top position for indicator spinner in coordinates relative to
     * parent bounds
     * @param bottom Bottom position for indicator spinner in coordinates
     * relative to parent bounds
     */
    @JvmStatic
    fun show(parent: ViewGroup, top: Int = -1, bottom: Int = -1) {
        // Each call creates a separate presenter, so two calls stack two overlays; the started
        // flag only guards a single presenter.
        OverlayPresenter(parent, top, bottom).show()
    }

    /**
     * Presents the progress overlay for a particular parent [ViewGroup].
     */
    class OverlayPresenter(
        view: ViewGroup,
        top: Int,
        bottom: Int,
    ) {
        private val context: Context = view.context

        /** Inflated overlay view. */
        private val binding = OverlayProgressBinding.inflate(LayoutInflater.from(context))

        /** Target ViewGroup's overlay object. */
        private val overlay: ViewGroupOverlay = view.overlay

        /** Progress spinner animation. */
        private val drawable = AnimatedVectorDrawableCompat.create(context, DrawableIds.drawableIcon21)!!

        /** A flag to prevent the presentation from running more than once. */
        private var started = false

        /**
         * Uses the parent's size at construction time; a parent that has not been laid out yet has
         * width and height 0, so the overlay is 0×0.
         */
        init {
            // Match parent.
            binding.root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )

            // Prepare spinner image.
            drawable.setTint(context.getColor(ColorIds.colorSlot02))
            binding.spinner.setImageDrawable(drawable)
            // INVISIBLE still takes up layout space, so the spinner is measured and positioned now
            // and can be shown later without another layout.
            binding.spinner.visibility = View.INVISIBLE

            // Details of the target ViewGroup.
            val width = view.width
            val height = view.height
            // EXACTLY specs force the overlay root to the parent's full size.
            val targetWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            val targetHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)

            binding.root.measure(targetWidthMeasureSpec, targetHeightMeasureSpec)

            // -1 for both bounds keeps the spinner position from the inflated layout.
            if (top != -1 || bottom != -1) {
                // Example with height 800, top 100, bottom 500 and a 48 px spinner: paddedHeight
                // is 400 and topMargin is 100 + (400 − 48) / 2 = 276. If only top is given, end is
                // −1, paddedHeight is negative, and the else branch is used.
                val start = max(top, 0)
                val end = min(bottom, height)
                val paddedHeight = end - start
                val layoutParams = binding.spinner.layoutParams as FrameLayout.LayoutParams
                // measuredHeight comes from the first measure pass above.
                if (binding.spinner.measuredHeight < paddedHeight) {
                    layoutParams.topMargin = start + (paddedHeight - binding.spinner.measuredHeight) / 2
                    layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams.gravity = Gravity.CENTER
                }
                binding.spinner.layoutParams = layoutParams
                // A second pass is needed so the changed margin, gravity or height takes effect
                // before layout.
                binding.root.measure(targetWidthMeasureSpec, targetHeightMeasureSpec)
            }
            // Overlay coordinates are relative to the parent, so the root covers it from (0,0).
            binding.root.layout(0, 0, width, height)
        }

        /** Display presentation. */
        fun show() {
            if (started) {
                return
            }
            started = true

            // The view appears right away but starts invisible because the alpha animation begins
            // at 0.
            overlay.add(binding.root)

            val animation: Animation = AlphaAnimation(0f, 1f)
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.duration = 150
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    // After the fade-in, waits 250 ms before starting the spinner.
                    binding.root.postDelayed(HideOverlayRunnable(this@OverlayPresenter), 250)
                }
            })
            binding.root.startAnimation(animation)
        }

        /** Run spinner animation and remove overlay once it completes. */
        private fun runSpinner() {
            binding.spinner.visibility = View.VISIBLE

            // The drawable's end callback starts the exit phase. Since show runs only once, this
            // is registered once per presenter.
            drawable.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable?) {
                    // Holds the finished spinner on screen for 700 ms before fading out.
                    binding.root.postDelayed(
                        {
                            val fadeOutAnimation: Animation = AlphaAnimation(1f, 0f)
                            fadeOutAnimation.interpolator = AccelerateDecelerateInterpolator()
                            fadeOutAnimation.duration = 150
                            fadeOutAnimation.setAnimationListener(
                                RemoveOverlayListener(this@OverlayPresenter)
                            )
                            binding.root.startAnimation(fadeOutAnimation)
                        },
                        700
                    )
                }
            })
            drawable.start()
        }

        /** Runnable wrapper to show the spinner. */
        private class HideOverlayRunnable(private val presenter: OverlayPresenter) : Runnable {
            override fun run() {
                // Starts the spinner phase despite the class name; it hides nothing.
                presenter.runSpinner()
            }
        }

        /** Listener removing the overlay once animation ends. */
        private class RemoveOverlayListener(private val presenter: OverlayPresenter) :
            Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation?) {
                // The last step of the sequence; after removal nothing else refers to this
                // presenter's view.
                presenter.overlay.remove(presenter.binding.root)
            }
        }
    }

}
