/*
 * Draws the theme's list divider at the bottom of RecyclerView children, inset by start and end
 * paddings resolved to pixels once at construction. onDraw picks the horizontal span, asks
 * shouldDrawDivider about each child and its successor, then calls drawDivider. By default the
 * last laid-out child gets none.
 */
package eu.syrelio.forms

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Adds a divider to the bottom of each view
 */
@Suppress("MemberVisibilityCanPrivate")
open class DividerItemDecoration
constructor(
	context: Context,
	startPadding: Dimension = Dimension.ZeroDimension,
	endPadding: Dimension = Dimension.ZeroDimension
) : RecyclerView.ItemDecoration() {

	companion object {
		private val ATTRS = intArrayOf(android.R.attr.listDivider)
	}

	private val start = startPadding.toPixels(context)
	private val end = endPadding.toPixels(context)

	private val bounds = Rect()

	private val divider: Drawable

	init {
		val attrs = context.obtainStyledAttributes(ATTRS)
		// Construction fails with IllegalStateException when the theme defines no listDivider
		// drawable.
		divider = attrs.getDrawable(0) ?: throw IllegalStateException("No divider set in theme")
		attrs.recycle()
	}

	override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
		if (parent.layoutManager == null) return

		c.save()
		val left: Int
		val right: Int

		if (parent.clipToPadding) {
			// The larger of inset and padding wins; start 16 with paddingLeft 8 gives left 16.
			left = Math.max(start, parent.paddingLeft)
			right = parent.width - Math.max(end, parent.paddingRight)

			c.clipRect(
				left,
				parent.paddingTop,
				right,
				parent.height - parent.paddingBottom
			)
		} else {
			left = start
			right = parent.width - end
		}

		val childCount = parent.childCount
		for (i in 0 until childCount) {
			val child = parent.getChildAt(i)
			val nextChild = if (i + 1 < childCount) parent.getChildAt(i + 1) else null

			if (shouldDrawDivider(parent, child, nextChild)) {
				drawDivider(parent, left, right, c, child)
			}
		}
		// Restoring undoes the clip so later drawing on the canvas is not confined.
		c.restore()
	}

	protected open fun drawDivider(parent: RecyclerView, left: Int, right: Int, c: Canvas, child: View) {
		parent.getDecoratedBoundsWithMargins(child, bounds)

		// The divider moves with an animating child's translation and fills the bottom
		// intrinsicHeight pixels of its decorated bounds.
		val bottom = bounds.bottom + child.translationY.roundToInt()
		val top = bottom - divider.intrinsicHeight

		divider.setBounds(left, top, right, bottom)
		// Mirrors the child's alpha so a fading item fades its divider.
		divider.alpha = (child.alpha * 255).toInt()
		divider.draw(c)
	}

	protected open fun shouldDrawDivider(parent: RecyclerView, child: View, nextChild: View?) = nextChild != null

}
