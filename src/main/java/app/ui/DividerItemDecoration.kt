/*
 * Draws horizontal divider lines between RecyclerView items, with optional lines above the first
 * and below the last item. Subclasses decide for each pair of neighbouring holders, through
 * getDivider, whether a line is drawn and how far it is inset, where a null holder stands for the
 * edge of the list. getItemOffsets reserves half a stroke of space at the outer edges, while
 * onDraw walks the attached children in order and strokes each line through drawLine with one
 * shared Paint set up at construction.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorIds

abstract class DividerItemDecoration constructor(
    private val context: Context,
    @ColorInt private val color: Int = context.getColor(ColorIds.colorSlot08),
    private var width: Float = 1.0f
) : RecyclerView.ItemDecoration() {

    /**
     * Start and end insets in pixels, applied to the line's left and right ends.
     */
    data class Divider(val paddingStart: Float, val paddingEnd: Float) {
        // Dividers are compared by identity, as zero and hidden hold equal values.
        companion object {
            private val ZERO = Divider(0.0f, 0.0f)
            private val HIDDEN = Divider(0.0f, 0.0f)

            val zero
                get() = ZERO

            val hidden
                get() = Companion.HIDDEN
        }
    }

    private var halfStrokeWidth: Float
    private val paint: Paint = Paint()

    /**
     * Called with (null, first) for the line above the first item, (last, null) below the last
     * item, and (holder, next) for each attached child, where next is null for the last attached
     * child even if more items follow off-screen; returning Divider.hidden suppresses that line.
     */
    protected abstract fun getDivider(
        previous: RecyclerView.ViewHolder?,
        next: RecyclerView.ViewHolder?,
        parent: RecyclerView,
        state: RecyclerView.State
    ): Divider

    protected fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }

    private fun drawFirstItemDivider(
        viewHolder: RecyclerView.ViewHolder,
        parent: RecyclerView,
        state: RecyclerView.State,
        childView: View,
        canvas: Canvas
    ) {
        // Top divider above the first item
        val divider = getDivider(null, viewHolder, parent, state)
        if (divider === Divider.hidden) return

        drawTopDivider(childView, divider, canvas)
    }

    /**
     * The stroke is centred on y, so shifting by half its width puts a bottom line just below the
     * view and a top line just above it; translation lets lines follow animated views.
     */
    private fun drawBottomDivider(view: View, divider: Divider, canvas: Canvas) {
        drawLine(view, divider, canvas, view.bottom + view.translationY + halfStrokeWidth)
    }

    private fun drawTopDivider(view: View, divider: Divider, canvas: Canvas) {
        drawLine(view, divider, canvas, view.top + view.translationY - halfStrokeWidth)
    }

    private fun drawLine(view: View, divider: Divider, canvas: Canvas, y: Float) {
        val left = view.left + view.translationX + divider.paddingStart
        val right = view.right - divider.paddingEnd + view.translationX
        // Scales the paint's alpha by the view's alpha, e.g. 255 × 0.5 = 127, and restores it
        // afterwards so the shared paint keeps its own alpha for the next line.
        val initialAlpha = paint.alpha
        paint.alpha = (initialAlpha * view.alpha).toInt()
        canvas.drawRect(left, y, right, y, paint)
        paint.alpha = initialAlpha
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Add space for the dividers above the first and below the last item using the outRect.
        val viewHolder = parent.getChildViewHolder(view)
        if (viewHolder.adapterPosition == 0 && getDivider(
                null,
                viewHolder,
                parent,
                state
            ) !== Divider.hidden
        ) {
            // The int conversion truncates, so a 3 px stroke gives 1.5 and reserves 1 px.
            outRect.top = halfStrokeWidth.toInt()
        }
        if (viewHolder.adapterPosition == state.getItemCount() - 1 && getDivider(
                viewHolder,
                null,
                parent,
                state
            ) !== Divider.hidden
        ) {
            outRect.bottom = halfStrokeWidth.toInt()
        }
    }

    /**
     * Draws a divider below each item, unless [getDivider] returns [Divider.hidden] for it.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        // Go through all views in this recycler view container.
        val childCount = parent.childCount
        // With no attached children there is nothing to draw.
        val firstChild: View = parent.getChildAt(0) ?: return
        val firstViewHolder: RecyclerView.ViewHolder = parent.getChildViewHolder(firstChild)!!
        var currentChild: View? = firstChild
        var viewHolder: RecyclerView.ViewHolder? = firstViewHolder
        // The line above the list is drawn only when the first attached child is adapter item 0.
        if (firstViewHolder.adapterPosition == 0) drawFirstItemDivider(
            firstViewHolder,
            parent,
            state,
            firstChild,
            canvas
        )
        // Each pass handles one child, then moves currentChild and viewHolder on to the next one,
        // so holder and nextViewHolder are always neighbouring attached children.
        for (i in 0 until childCount) {
            val child = currentChild!!
            var nextChild: View? = null
            var nextViewHolder: RecyclerView.ViewHolder? = null
            if (i + 1 < childCount) {
                nextChild = parent.getChildAt(i + 1)
            }
            val holder = viewHolder!!
            if (nextChild != null) {
                nextViewHolder = parent.getChildViewHolder(nextChild)
            }
            // Children without an adapter position get no line, but the walk still moves on.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                val divider = getDivider(holder, nextViewHolder, parent, state)

                // Skip drawing a hidden divider
                if (divider === Divider.hidden) {
                    viewHolder = nextViewHolder
                    currentChild = nextChild
                    continue
                }
                drawBottomDivider(child, divider, canvas)
            }
            viewHolder = nextViewHolder
            currentChild = nextChild
        }
    }

    /**
     * Runs after paint is created, since initializers run in declaration order; halfStrokeWidth is
     * set here from the stroke width in pixels.
     */
    init {
        with(paint) {
            isAntiAlias = true
            style = Paint.Style.STROKE
            this.color = color
            strokeWidth = dpToPx(width)
        }
        halfStrokeWidth = paint.strokeWidth / 2
    }
}
