/*
 * Reserves and paints list dividers. getItemOffsets adds space below each item except the last,
 * and onDraw draws a line into that space. Both use the same 1dp width and the same last-position
 * test against the adapter's item count, so lines fall only where space was made.
 */
package divider

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * A plain list divider: a 1dp line of the given colour below every item but the last, across the
 * list's width.
 */
class ListDividerDecoration(
    resources: Resources,
    @ColorInt color: Int
) : RecyclerView.ItemDecoration() {

    /**
     * 1dp in pixels, as a float, such as 2.75 on a screen of density 2.75.
     */
    private val strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)

    private val paint = Paint().apply {
        this.color = color
        // Qualified because inside apply a bare strokeWidth would resolve to the Paint's own
        // property.
        this.strokeWidth = this@ListDividerDecoration.strokeWidth
        style = Paint.Style.STROKE
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // Example: itemCount 4 gives last 3, so positions 0 to 2 get the offset. 2.75px truncates
        // to 2, and coerceAtLeast keeps at least 1px where 1dp is under a pixel. NO_POSITION (-1),
        // the last item, and an empty or missing adapter (last -1) get 0.
        outRect.set(0, 0, 0, if (position in 0 until last) strokeWidth.toInt().coerceAtLeast(1) else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Skips children with no adapter position and the last item, matching the offsets so
            // no line lands where no gap was reserved.
            if (position == RecyclerView.NO_POSITION || position >= last) continue
            // Half the stroke is added so the line, drawn centred on y, sits inside the reserved
            // gap. translationY makes it follow an item while it moves.
            val y = child.bottom + child.translationY + strokeWidth / 2
            canvas.drawLine(parent.paddingLeft.toFloat(), y, (parent.width - parent.paddingRight).toFloat(), y, paint)
        }
    }
}
