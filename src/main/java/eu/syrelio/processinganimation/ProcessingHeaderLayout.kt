/*
 * A ViewGroup that shows a car image over a ProcessingBackground drawable, whose speed and colors
 * the car animations drive. showProcessing chooses a palette and starts the intro: the car drives
 * in from the left while the background speeds up, and the car then wanders without end.
 * endAnimation either runs the car to the left edge and then into the outro, where the car leaves
 * to the right as the last child slides in, or goes straight to showInfo. The animating and ended
 * flags decide which entry points may act, and each phase change is passed to stateListener.
 */
package eu.syrelio.processinganimation

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.core.view.children
import eu.syrelio.databinding.ProcessingHeaderBinding
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.random.Random

class ProcessingHeaderLayout : ViewGroup {
    /**
     * Inflating with this as parent adds the binding's views as children of this layout, so the
     * car is one of the children measured and laid out below.
     */
    private val binding = ProcessingHeaderBinding.inflate(LayoutInflater.from(context), this)
    private val random = Random(System.currentTimeMillis())
    private val background = ProcessingBackground(context)

    var state = STATE_INFO
        private set
    var stateListener: ((Int) -> Unit)? = null
        set(value) {
            field = value
            value?.invoke(state)
        }

    val car: ImageView
        get() = binding.car

    /**
     * Set to the last child in onFinishInflate; reading it before that throws, because it is
     * lateinit.
     */
    private lateinit var content: View

    /**
     * True from the start of the intro until the outro ends or showInfo runs; while true,
     * showProcessing does nothing and endAnimation starts the car run.
     */
    private var animating = false
    /**
     * Once true, endAnimation and showInfo do nothing until the next intro clears it.
     */
    private var ended = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackground(background)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams {
        return MarginLayoutParams((p))
    }

    private fun startIntroAnimation() {
        animating = true
        ended = false

        state = STATE_INTRO
        stateListener?.invoke(state)

        val durationCar = TimeUnit.SECONDS.toMillis(3L)
        background.start()

        // Puts the car's right edge at the parent's left edge, because left + translationX + width
        // comes to 0.
        car.translationX = -car.left.toFloat() - car.width
        content.visibility = View.INVISIBLE
        car.visibility = View.VISIBLE

        car.animate()
            .translationX(0f)
            .setDuration(durationCar)
            .setInterpolator(DecelerateInterpolator())
            .setStartDelay(750L)
            .withEndAction {
                // car.animate() returns the same animator each time, so the update listener would
                // otherwise stay attached and keep changing the background speed during the
                // wandering that follows.
                with(car.animate()) {
                    cancel()
                    setUpdateListener(null)
                }

                animateCarRandomly()
            }
            .setUpdateListener {
                val fraction = it.animatedFraction
                // Speed grows in step with the fraction; with width 900 and 3000 ms it reaches
                // 900*1000/3000 = 300 at the end.
                background.setSpeed((width * 1000 * fraction / durationCar).toInt())
            }
            .start()
    }

    private fun startOutroAnimation() {
        with(car.animate()) {
            cancel()
            setUpdateListener(null)
        }

        val durationUnscale = TimeUnit.MILLISECONDS.toMillis(1500L)
        val durationFull = FULL_DURATION

        // The two factors cancel, so the speed equals the view width.
        background.setSpeed((width * durationFull / durationFull).toInt())
        // Starts the content one full width to the left, out of view; the update listener slides
        // it back to 0.
        content.translationX = -content.width.toFloat()
        content.visibility = View.VISIBLE

        car.animate()
            .translationX(width.toFloat() - car.left)
            .setDuration(durationUnscale)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction {
                with(car.animate()) {
                    cancel()
                    setUpdateListener(null)
                }

                car.visibility = View.GONE
                background.stop()

                animating = false
                ended = true

                state = STATE_INFO
                stateListener?.invoke(state)
            }
            .setUpdateListener {
                val fraction = it.animatedFraction
                content.translationX = -content.width * (1 - fraction)
            }
            .start()
    }

    private fun startCarRunAnimation() {
        animating = true
        ended = false

        state = STATE_END
        stateListener?.invoke(state)

        with(car.animate()) {
            cancel()
            setUpdateListener(null)
        }
        val durationSeconds = 2L
        val durationUnscale = TimeUnit.SECONDS.toMillis(durationSeconds)

        // A translation of minus left moves the car's left edge to the parent's left edge.
        car.animate()
            .translationX(-car.left.toFloat())
            .setDuration(durationUnscale)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
                with(car.animate()) {
                    cancel()
                    setUpdateListener(null)
                }

                startOutroAnimation()
            }
            .setUpdateListener {
                val argFraction = it.animatedFraction.toDouble()

                // background speeds up during the first half of the run, then stays at its top speed
                val denFraction = if (argFraction < 0.5) {
                    argFraction / 0.5
                } else 1.0

                // With MULTIPLIER 1000 and 2 seconds, the divisor is 2001; the speed starts near
                // width/2, is near width at fraction 0.25, and stays near 1.5*width from fraction
                // 0.5 on.
                background.setSpeed(
                    (width * MULTIPLIER * (1 + denFraction * durationSeconds) / (MULTIPLIER * durationSeconds + 1)).toInt()
                )
            }
            .start()
    }

    private fun animateCarRandomly() {
        // At zero width there is no range for nextInt, so the wandering loop stops here.
        val availableWidth = width / 2
        if (availableWidth == 0) return

        val durationUnscale = TimeUnit.SECONDS.toMillis(3L)
        val durationUnscaleRandom = TimeUnit.SECONDS.toMillis(4L)

        // Takes a random offset in [-available/2, available/2), adds the current translation and
        // halves the sum; with width 800, a draw of 300 and translation 40 gives (300-200+40)/2 =
        // 70.
        val targetPos = random.nextInt(availableWidth)
            .let { it - availableWidth / 2f + car.translationX }
            .let { it / 2 }

        car.animate().cancel()

        car.animate()
            .translationX(targetPos)
            .apply {
                // A move to the right takes 3000 ms plus up to 3999 ms at random; any other move
                // takes 1500 ms plus a share in proportion to its distance, for example 1500 +
                // 1500*100/400 = 1875 ms, plus the same random extra.
                duration = if ((targetPos - car.translationX) > 0) {
                    durationUnscale + random.nextLong(durationUnscaleRandom)
                } else {
                    val durationHalf = durationUnscale / 2
                    val posFactor = abs(targetPos - car.translationX) / availableWidth

                    durationHalf + (durationHalf * posFactor).toLong() + random.nextLong(
                        durationUnscaleRandom
                    )
                }
            }
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction { animateCarRandomly() }
            .start()
    }

    override fun checkLayoutParams(p: LayoutParams?): Boolean {
        // onLayout casts the car's params to MarginLayoutParams, so only those are accepted.
        return p is MarginLayoutParams && super.checkLayoutParams(p)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    fun endAnimation() {
        Log.d(NAME, "endAnimation started $animating, ended $ended")
        if (ended) {
            return
        }

        if (animating) {
            startCarRunAnimation()
        } else {
            showInfo()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        car.visibility = View.INVISIBLE
        // The last child is the content that the outro slides in and that showInfo shows.
        content = getChildAt(childCount - 1)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val measuredWidth = measuredWidth
        val measuredHeight = measuredHeight

        // Every child except the car fills the whole view.
        children
            .filterNot { it == car }
            .forEach { child ->
                child.layout(0, 0, measuredWidth, measuredHeight)
            }

        val carLeft = (measuredWidth - car.measuredWidth) / 2
        val carTopMargin = (car.layoutParams).let { it as MarginLayoutParams }.topMargin
        // The car's top sits at the vertical middle plus its top margin; for a height of 200 and a
        // margin of 10 it is 110.
        val carTop = measuredHeight / 2 + carTopMargin

        car.layout(carLeft, carTop, carLeft + car.measuredWidth, carTop + car.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is that of the tallest child, and width is the spec size; measureChild leaves
        // margins out of the measurement.
        val maxHeight = children
            .onEach { child -> measureChild(child, widthMeasureSpec, heightMeasureSpec) }
            .map { it.measuredHeight }
            .maxOrNull()!!

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), maxHeight)
    }

    fun showInfo() {
        Log.d(NAME, "showInfo started $animating, ended $ended")
        if (ended) {
            return
        }

        // Cancelling here also stops the wandering loop and skips any pending end action.
        car.animate().cancel()
        background.stop()

        ended = true
        animating = false

        state = STATE_INFO
        stateListener?.invoke(state)

        car.visibility = View.INVISIBLE
        content.translationX = 0f
        content.visibility = View.VISIBLE
    }

    fun showProcessing(style: String) {
        Log.d(NAME, "showProcessing started $animating, ended $ended")
        if (animating) {
            return
        }

        // Style strings with no match fall back to the default palette.
        val colors = when (style) {
            COLOR_HERBST -> ProcessingPalettes.autumnColors()
            COLOR_WINTER -> ProcessingPalettes.winterColors()
            COLOR_REGEN -> ProcessingPalettes.rainColors()
            else -> ProcessingPalettes.defaultColors()
        }

        background.setColors(colors)
        startIntroAnimation()
    }

    companion object {
        /**
         * Values handed to stateListener: intro while the car drives in and wanders, end during
         * the car run, info once the content is showing.
         */
        const val STATE_INFO = 2
        const val STATE_INTRO = 0
        const val STATE_END = 1

        private const val COLOR_HERBST = "herbst"
        private const val COLOR_WINTER = "winter"
        private const val COLOR_REGEN = "regen"

        private const val NAME = "ProcessingHeaderLayout"

        private const val MULTIPLIER = 1000
        private const val FULL_DURATION = 3000
    }
}
