/*
 * Fills a rectangle under each RecyclerView item except the last, in the given colour and width,
 * and leaves that much room under the item. Both getItemOffsets and onDraw ask hasDividerBelow, so
 * only items that get room also get a line.
 */
package app.ui

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a line of [widthDp] in [color] below every item but the last, inset from the left and
 * right edges by [setInsets] (pixels), and makes room for it under each item.
 */
class ColorDividerDecoration(
    resources: Resources,
    @ColorInt color: Int,
    widthDp: Float
) : RecyclerView.ItemDecoration() {

    private val strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, resources.displayMetrics)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.FILL
    }
    private var insetLeft = 0
    private var insetRight = 0

    /**
     * Pixels; nothing redraws here, so new insets show at the next draw.
     */
    fun setInsets(left: Int, right: Int) {
        insetLeft = left
        insetRight = right
    }

    private fun hasDividerBelow(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // An item without an adapter position, or a missing adapter (count 0), gets no divider.
        return position != RecyclerView.NO_POSITION && position < count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (hasDividerBelow(view, parent)) Math.ceil(strokeWidth.toDouble()).toInt() else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = (parent.paddingLeft + insetLeft).toFloat()
        val right = (parent.width - parent.paddingRight - insetRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDividerBelow(child, parent)) continue
            // Adding translationY keeps the line under an item while it is animated.
            val top = child.bottom + child.translationY
            canvas.drawRect(left, top, right, top + strokeWidth, paint)
        }
    }
}
