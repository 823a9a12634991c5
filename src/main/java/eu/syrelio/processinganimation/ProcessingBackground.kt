/*
 * Draws an endless band of slanted stripes that cycle through a colour array and slide sideways by
 * an offset. start schedules the frame runnable, which advances offset by speed times the elapsed
 * time, wraps it at one colour period, redraws and schedules itself again until stop. draw tiles
 * stripes from the offset across the bounds. setAlpha scales each stripe's own alpha, and the
 * palettes object supplies the colour arrays.
 */
package eu.syrelio.processinganimation

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock

/**
 * The moving background of the processing header: diagonal stripes in the palette's colours that
 * scroll to the left at [setSpeed] pixels per second while running, so the car in front seems to
 * drive. A new palette ([setColors]) takes effect on the next frame.
 */
class ProcessingBackground(context: Context) : Drawable(), Animatable {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    /**
     * Stripe width in pixels: at density 2, 48 dp is 96 px, so three colours repeat every 288 px.
     */
    private val stripeWidth = STRIPE_WIDTH_DP * context.resources.displayMetrics.density
    private var colors: IntArray = ProcessingPalettes.defaultColors()
    private var speed = 0
    private var offset = 0f
    private var running = false
    private var lastFrame = 0L
    private var fadeAlpha = 255

    private val frame = object : Runnable {
        override fun run() {
            if (!running) return
            val now = SystemClock.uptimeMillis()
            // Wrapping at the colour period keeps offset small with no visible jump, because a
            // shift by a whole period draws the same picture. At 120 px/s, a 16 ms frame adds 1.92
            // px.
            offset = (offset + speed * (now - lastFrame) / 1000f) % (stripeWidth * colors.size)
            lastFrame = now
            invalidateSelf()
            scheduleSelf(this, now + FRAME_MILLIS)
        }
    }

    fun setColors(colors: IntArray) {
        // An empty palette is ignored because both the period and the colour index divide by its
        // size.
        if (colors.isNotEmpty()) {
            this.colors = colors
            invalidateSelf()
        }
    }

    /** Scroll speed in pixels per second. */
    fun setSpeed(speed: Int) {
        this.speed = speed
    }

    override fun start() {
        if (running) return
        running = true
        // Starting the clock now keeps the first step from counting the time spent stopped.
        lastFrame = SystemClock.uptimeMillis()
        scheduleSelf(frame, lastFrame + FRAME_MILLIS)
    }

    override fun stop() {
        running = false
        unscheduleSelf(frame)
    }

    override fun isRunning(): Boolean = running

    override fun draw(canvas: Canvas) {
        val b = bounds
        if (b.isEmpty) return
        canvas.save()
        canvas.clipRect(b)
        val period = stripeWidth * colors.size
        // Starting one bound height further left covers the top-left corner, since each stripe
        // leans right by the full height from bottom to top.
        var x = b.left - offset - b.height()
        var index = 0
        while (x < b.right + period) {
            paint.color = colors[index % colors.size]
            // Setting paint.color has just reset the alpha to the colour's own, so the fade
            // multiplies it afresh for each stripe: alpha 255 with fade 128 gives 128.
            paint.alpha = paint.alpha * fadeAlpha / 255
            val path = android.graphics.Path().apply {
                moveTo(x, b.bottom.toFloat())
                lineTo(x + b.height(), b.top.toFloat())
                lineTo(x + b.height() + stripeWidth, b.top.toFloat())
                lineTo(x + stripeWidth, b.bottom.toFloat())
                close()
            }
            canvas.drawPath(path, paint)
            x += stripeWidth
            index++
        }
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        fadeAlpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private companion object {
        const val STRIPE_WIDTH_DP = 48f
        const val FRAME_MILLIS = 16L
    }
}

/** The colour sets of the processing background: the default one and the seasonal ones. */
object ProcessingPalettes {
    @JvmStatic
    fun defaultColors(): IntArray = intArrayOf(0xFFFFD600.toInt(), 0xFFFFC400.toInt(), 0xFFFFAB00.toInt())

    @JvmStatic
    fun autumnColors(): IntArray = intArrayOf(0xFFE65100.toInt(), 0xFFEF6C00.toInt(), 0xFF8D6E63.toInt())

    @JvmStatic
    fun winterColors(): IntArray = intArrayOf(0xFFE3F2FD.toInt(), 0xFFBBDEFB.toInt(), 0xFF90CAF9.toInt())

    @JvmStatic
    fun rainColors(): IntArray = intArrayOf(0xFF607D8B.toInt(), 0xFF78909C.toInt(), 0xFF90A4AE.toInt())
}
