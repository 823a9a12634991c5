/*
 * Caps its own height, either at a fixed pixel limit or at a fraction of the height the parent
 * offers, both read from XML attributes. The cap applies only when the parent does not demand an
 * exact height. The pixel limit takes precedence over the ratio.
 */
package eu.syrelio.features.main.map.productinfo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import eu.syrelio.R
import kotlin.math.min

class MaxHeightFrameLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /* ==== Variablen ======================> */

    private val maxHeightPx: Int
    /**
     * -1 marks the ratio as unset.
     */
    private val maxHeightRatio: Float

    /* ==== Methoden =======================> */

    init {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.MaxHeightFrameLayout, 0, 0
        )
        maxHeightRatio = a.getFloat(R.styleable.MaxHeightFrameLayout_maxHeightRatio, -1f)
        // A value of 0 means there is no pixel cap, so the ratio is used instead.
        maxHeightPx = a.getDimensionPixelSize(R.styleable.MaxHeightFrameLayout_maxHeight, 0)
        // The TypedArray must be recycled once the values have been read out of it.
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec)
        when (heightSpecMode) {
            View.MeasureSpec.AT_MOST, View.MeasureSpec.UNSPECIFIED -> {
                // The size from the spec is treated as the available height before the cap is
                // applied.
                var height = View.MeasureSpec.getSize(heightMeasureSpec)
                if (maxHeightPx > 0) {
                    height = min(height, maxHeightPx)
                } else if (maxHeightRatio != -1f) {
                    // For example, with a ratio of 0.5 and 800 px available, the height becomes
                    // 400; with maxHeight set to 300 px, it would be 300 whatever the ratio.
                    height = (height * maxHeightRatio).toInt()
                }
                // Rewrapping the height as AT_MOST lets the children measure smaller than the cap.
                @Suppress("NAME_SHADOWING") val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    height,
                    View.MeasureSpec.AT_MOST
                )
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
            // An exact height is passed through unchanged, and both caps are ignored.
            View.MeasureSpec.EXACTLY -> {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }

    companion object
}
