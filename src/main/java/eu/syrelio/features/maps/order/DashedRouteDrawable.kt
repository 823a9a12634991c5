/*
 * Turns a list of geographic points into a screen-space route path and, while running, animates a
 * highlighted stretch along it. setProjection must be called before setPoints, because setPoints
 * converts the points through the projection's normalizers and matrix and clips each segment to
 * the drawable's bounds. start() runs animationRunnable, which reschedules itself about every 16
 * ms and rebuilds dashPath through measurePathLength and extractDashSegment. draw strokes path
 * twice to form an outline, and strokes dashPath on top only while running.
 */
package eu.syrelio.features.maps.order

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import app.core.ColorIds
import app.core.DimenIds
import app.map.model.PointLatLng
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Draws a route as an outlined line; while running, a highlighted segment
 * repeatedly grows along the route and then shrinks towards its end.
 */
class DashedRouteDrawable(context: Context) : Drawable(), Animatable {

    private var running = false
    private var points: List<PointLatLng>? = null
    private var projection: MapProjectionMatrix? = null
    private var startTime = 0L
    private var totalLength = 0.0
    private var pointCoords = FloatArray(0)
    private val segmentPoints = FloatArray(4)
    private val clippedPoints = FloatArray(4)
    private val clipper = LineClipper()
    private val path = Path()
    private val dashPath = Path()
    private val pathMeasure = PathMeasure()
    private val baseColor = context.getColor(ColorIds.colorSlot10)
    private val outerColor = context.getColor(ColorIds.colorSlot09)
    private val outerWidth = context.resources.getDimension(DimenIds.dimenSlot07)
    private val innerColor = context.getColor(ColorIds.colorSlot11)
    private val innerWidth = context.resources.getDimension(DimenIds.dimenSlot08)
    private val animationDuration = TimeUnit.SECONDS.toMillis(3)
    private val repeatDelay = TimeUnit.SECONDS.toMillis(5)
    private val interpolator: Interpolator = AccelerateDecelerateInterpolator()

    /**
     * Rebuilds the path from the stored points, since the path is only built inside setPoints and
     * must be rebuilt when the projection or bounds change.
     */
    fun refreshPath() = setPoints(points)

    fun setProjection(projection: MapProjectionMatrix?) {
        this.projection = projection
    }

    /**
     * Each cycle animates for animationDuration (3000 ms), then waits repeatDelay (5000 ms) with
     * an empty dashPath before starting again.
     */
    private val animationRunnable: Runnable = object : Runnable {
        override fun run() {
            val timePassed = uptimeMillis() - startTime
            dashPath.rewind()

            // Pushing startTime 5000 ms into the future makes the next run see a time passed of
            // about 0.
            if (timePassed > animationDuration) {
                startTime = uptimeMillis() + repeatDelay
                scheduleSelf(this, uptimeMillis() + repeatDelay)
                return
            }

            // A negative value means the runnable ran during the wait, for example from setPoints;
            // uptimeMillis() - timePassed equals startTime, so it waits out the rest.
            if (timePassed < 0) {
                scheduleSelf(this, uptimeMillis() - timePassed)
                return
            }

            val completion = timePassed / animationDuration.toFloat()
            val progress = interpolator.getInterpolation(completion)
            val totalLength = measurePathLength()

            // With a path 400 px long, progress 0.25 copies 0 to 200; progress 0.75 starts at 200
            // and asks for 400, which is cut off at the path's end, so the highlight shrinks
            // toward the end.
            if (progress < 0.5f) {
                val start = 0f
                val length = totalLength * progress * 2
                extractDashSegment(start, length)
            } else {
                val start = (progress - 0.5f) * 2 * totalLength
                val length = totalLength
                extractDashSegment(start, length)
            }

            // About 16 ms gives roughly 60 frames per second.
            scheduleSelf(this, uptimeMillis() + 16)
            invalidateSelf()
        }
    }

    /**
     * Stops the animation while rebuilding and restarts it afterwards if running. Null or empty
     * points clear the route. Without a projection, the points are kept but the path stays empty
     * until refreshPath.
     */
    fun setPoints(newPoints: List<PointLatLng>?) {
        points = newPoints
        path.rewind()
        dashPath.rewind()
        unscheduleSelf(animationRunnable)

        if (newPoints.isNullOrEmpty()) {
            invalidateSelf()
            return
        }

        val currentProjection = projection ?: return

        // Reuses the array when the point count is unchanged.
        if (pointCoords.size != newPoints.size * 2) {
            pointCoords = FloatArray(newPoints.size * 2)
        }

        for (i in newPoints.indices) {
            val point = newPoints[i]
            pointCoords[i * 2] = currentProjection.normalizedX(point.lng)
            pointCoords[i * 2 + 1] = currentProjection.normalizedY(point.lat)
        }
        // Normalized coordinates become pixels through the projection matrix.
        currentProjection.matrix.mapPoints(pointCoords)

        // Seeds the end slots so that the loop shifts the previous end into the start slots.
        segmentPoints[2] = pointCoords[0]
        segmentPoints[3] = pointCoords[1]
        totalLength = 0.0
        var isFirst = true

        for (i in 1 until newPoints.size) {
            segmentPoints[0] = segmentPoints[2]
            segmentPoints[1] = segmentPoints[3]
            segmentPoints[2] = pointCoords[i * 2]
            segmentPoints[3] = pointCoords[i * 2 + 1]

            // Zero-length segments add no length and no path operation.
            if (segmentPoints[0] == segmentPoints[2] &&
                segmentPoints[1] == segmentPoints[3]
            ) {
                continue
            }

            val length = (segmentPoints[2] - segmentPoints[0]).toDouble()
            val height = (segmentPoints[3] - segmentPoints[1]).toDouble()
            totalLength += sqrt(length * length + height * height)

            // Segments fully outside bounds are dropped; totalLength above still counts the whole
            // unclipped segment.
            if (clipper.clipSegment(segmentPoints, clippedPoints, bounds)) {
                // Start a new sub-path unless the clipped segment continues the previous one
                if (isFirst ||
                    clippedPoints[0] != segmentPoints[0] ||
                    clippedPoints[1] != segmentPoints[1]
                ) {
                    path.moveTo(clippedPoints[0], clippedPoints[1])
                    isFirst = false
                }
                path.lineTo(clippedPoints[2], clippedPoints[3])
            }
        }

        // Recomputes the dash at once so it fits the new path.
        if (running) {
            animationRunnable.run()
        }
        invalidateSelf()
    }

    private fun uptimeMillis(): Long = SystemClock.uptimeMillis()

    /**
     * Copies the part of [path] between [start] and [start] + [length],
     * spanning all contours, into [dashPath].
     */
    private fun extractDashSegment(start: Float, length: Float) {
        // Walks the contours while reducing start and length by each amount copied. For contours
        // of 100 and 100, with start 150 and length 200: the first pass leaves start at 50 and
        // copies nothing; the second copies 50 to 100 of the second contour.
        var currentStart = start
        var currentLength = length
        pathMeasure.setPath(path, false)

        var hasContour = true
        while (hasContour && currentLength > 0f) {
            val pathLength = pathMeasure.length
            val safeStart = min(currentStart, pathLength)
            val lengthToCopy = min(currentLength, pathLength)
            currentLength -= lengthToCopy
            currentStart -= lengthToCopy

            if (currentStart < 0) {
                pathMeasure.getSegment(safeStart, lengthToCopy, dashPath, true)
                // Appends a zero-length operation, a known workaround so that a segment copied by
                // getSegment is drawn on hardware-accelerated canvases on some platform releases.
                dashPath.rLineTo(0f, 0f)
            }
            hasContour = pathMeasure.nextContour()
        }
    }

    /**
     * Clipping can split the path into several contours, so every contour's length is summed.
     */
    private fun measurePathLength(): Float {
        pathMeasure.setPath(path, false)
        var totalLength = pathMeasure.length

        while (pathMeasure.nextContour()) {
            totalLength += pathMeasure.length
        }
        return totalLength
    }

    override fun start() {
        if (!running) {
            running = true
            // Running the runnable immediately computes the first frame instead of waiting for a
            // schedule.
            startTime = uptimeMillis()
            animationRunnable.run()
        }
    }

    override fun isRunning(): Boolean = running

    /**
     * dashPath is left as it is, but draw ignores it when not running.
     */
    override fun stop() {
        running = false
        unscheduleSelf(animationRunnable)
    }

    /**
     * The wider outer stroke drawn first and the narrower inner stroke drawn over it form an
     * outline. The dash reuses innerWidth, because that width is still set on the shared paint.
     */
    override fun draw(canvas: Canvas) {
        if (running) {
            paint.color = outerColor
            paint.strokeWidth = outerWidth
            canvas.drawPath(path, paint)

            paint.strokeWidth = innerWidth
            paint.color = innerColor
            canvas.drawPath(path, paint)

            paint.color = baseColor
            canvas.drawPath(dashPath, paint)
        } else {
            paint.color = outerColor
            paint.strokeWidth = outerWidth
            canvas.drawPath(path, paint)

            paint.color = innerColor
            paint.strokeWidth = innerWidth
            canvas.drawPath(path, paint)
        }
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {
        throw UnsupportedOperationException()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        throw UnsupportedOperationException()
    }

    /**
     * The initial stroke width is always replaced in draw before any path is stroked.
     */
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
        strokeWidth = context.resources.displayMetrics.density * 2.5f
    }
}
