package app.splash

import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RadialGradient
import android.graphics.Shader
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator

/**
 * A simple View that draws a radial alpha gradient above its given [container]
 * and does some bookkeeping around that every time [applyProgress] is called.
 */
internal class RadialVanishView(private val container: ViewGroup) : View(container.context) {

    init {
        // The hardware layer gives the container its own buffer, so DST_OUT erases the container's
        // pixels instead of the window's.
        container.setLayerType(LAYER_TYPE_HARDWARE, null)
        container.addView(this)
    }

    private val center = Point()

    private var startRadius = 0

    private var endRadius = 0

    private val matrix = Matrix()

    /**
     * Fully transparent until the first applyProgress, so nothing shows before the animation
     * starts.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { alpha = 0 }

    /**
     * Sets the radial gradient and its platform-dependent rendering.
     */
    fun setColors(colors: IntArray, stops: FloatArray) {
        // Unit radius at the origin; applyProgress positions and sizes it through the local
        // matrix, so the shader is built only once.
        val shader = RadialGradient(0F, 0F, 1F, colors, stops, Shader.TileMode.CLAMP)
        paint.shader = shader
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            paint.blendMode = BlendMode.DST_OUT
        }
    }

    /**
     * Sets the start radius to the first given value and the end radius to the second. The radii
     * will be used to linearly interpolate the radius towards which [applyProgress] is invoked.
     */
    fun setRadii(start: Int, end: Int) {
        startRadius = start
        endRadius = end
    }

    /**
     * Sets the center of the radial gradient.
     */
    fun setCenter(x: Int, y: Int) = center.set(x, y)

    /**
     * Sets the progress on the gradient from 0% to 100%, expressed as a value from 0F to 1F.
     *
     * This will move a radial gradient between its start and end radii and also control the
     * alpha of that same gradient between 0F and 1F. Furthermore, it will trigger a paint
     * operation, scheduled on the next frame.
     */
    fun applyProgress(progress: Float) {
        // not ready yet
        if (paint.shader == null) return

        val rawScale = scaleInterpolator.getInterpolation(progress)
        val alpha = alphaInterpolator.getInterpolation(progress)
        // Radius in pixels, e.g. start 0, end 2000 and rawScale 0.5 give 1000.
        val scale = startRadius + (endRadius - startRadius) * rawScale
        matrix.setScale(scale, scale)
        // Translating after scaling keeps the center in pixels rather than scaling it too.
        matrix.postTranslate(center.x.toFloat(), center.y.toFloat())
        paint.shader.setLocalMatrix(matrix)
        // E.g. alpha 0.5 gives round(127.5) = 128.
        paint.alpha = Math.round(0xFF * alpha)
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0F, 0F, container.width.toFloat(), container.height.toFloat(), paint)
    }

    private companion object {
        private val scaleInterpolator = PathInterpolator(0f, 0f, 0.4f, 1f)
        private val alphaInterpolator = PathInterpolator(0f, 0f, 0.8f, 1f)
    }
}
