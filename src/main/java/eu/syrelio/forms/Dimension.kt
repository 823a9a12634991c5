/*
 * Represents a length that is turned into pixels only when a Context is supplied. It can be zero,
 * a theme attribute, a dp value scaled by screen density, or the sum of two others built with
 * plus.
 */
package eu.syrelio.forms

import android.content.Context
import kotlin.math.roundToInt

sealed class Dimension {

	object ZeroDimension : Dimension() {
		override fun toPixels(context: Context) = 0
	}

	class AttrDimension(
		private val attrRes: Int
	) : Dimension() {

		private val attrs = intArrayOf(attrRes)

		override fun toPixels(context: Context): Int {
			val attrs = context.theme.obtainStyledAttributes(attrs)
			// Index 0 is the only attribute requested; a theme without it yields the default 0.
			val dimension = attrs.getDimensionPixelSize(0, 0)
			attrs.recycle()

			return dimension
		}

	}

	class DpDimension(private val dp: Float) : Dimension() {

		constructor(dp: Int) : this(dp.toFloat())

		override fun toPixels(context: Context): Int {
			// For example, 16 dp at density 2.75 is 44.0, which rounds to 44 px.
			return (dp * context.resources.displayMetrics.density).roundToInt()
		}

	}

	private class SumDimension(private val first: Dimension, private val second: Dimension) : Dimension() {

		override fun toPixels(context: Context): Int {
			return first.toPixels(context) + second.toPixels(context)
		}
	}

	/**
	 * The sum is resolved lazily, with each operand converted on every toPixels call.
	 */
	operator fun plus(other: Dimension): Dimension = SumDimension(this, other)

	companion object {

		val start = AttrDimension(android.R.attr.listPreferredItemPaddingStart)

		@Suppress("unused")
		private val end = AttrDimension(android.R.attr.listPreferredItemPaddingEnd)

		@JvmStatic
		val defaultStart get() = start

		/** A length of the given dp. */
		@Suppress("FunctionName")
		fun Dp(dp: Int): Dimension = DpDimension(dp.toFloat())

	}

	abstract fun toPixels(context: Context): Int

}
