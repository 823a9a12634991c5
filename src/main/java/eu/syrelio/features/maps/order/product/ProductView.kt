/*
 * Draws one product as a custom ViewGroup whose look and width follow a single animationProgress,
 * from 0 (unselected) to 1 (selected). dispatchSetSelected animates that value toward 0 or 1 from
 * wherever it currently stands. Each step goes through onAnimationProgress, which sets alphas and
 * the icon's scale, shift and rotation, and then requests a new layout. onMeasure uses the same
 * progress to widen the view by the content holder's width. onLayout puts the title above the
 * icon, the badge at the bottom under the icon's centre and the content holder to the icon's
 * right.
 */
package eu.syrelio.features.maps.order.product

import com.bumptech.glide.request.RequestOptions
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import com.bumptech.glide.Glide
import databinding.ProductViewBinding
import app.images.ImageTarget as TextDrawableTarget
import app.core.DrawableIds
import kotlin.math.cos
import kotlin.math.max

class ProductView(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    val binding = ProductViewBinding.inflate(LayoutInflater.from(getContext()), this)
    private val interpolator = AccelerateDecelerateInterpolator()
    /**
     * The setter skips equal values and requests a layout on each change because onMeasure derives
     * the width from this value.
     */
    private var animationProgress = 0f
        set(progress) {
            if (field == progress) return
            field = progress
            onAnimationProgress(progress)
            invalidate()
            requestLayout()
        }
    /**
     * Starts at -1 so the first dispatchSetSelected always animates, whether or not the view is
     * selected.
     */
    private var selectedFraction = -1f
    private var verticalOffset = 0
    private var titleHeight = 0
    private var contentWidth = 0.0
    private var animator: ValueAnimator? = null
    var product: Product = Product.empty
        set(value) {
            // Product is a data class, so a product with equal contents causes no update.
            if (field == value) return
            field = value
            pendingUpdate = true
            onProductChanged()
        }

    var iconUrl: String = ""
        set(value) {
            // Each assignment starts a Glide load into the icon, with the placeholder showing
            // until the load finishes.
            Glide.with(this).load(value).apply(RequestOptions.placeholderOf(DrawableIds.drawableIcon16)).into(binding.icon)
        }

    var selectedMaxWidth = -1
        set(value) {
            if (field == value) return
            field = value
            requestLayout()
        }

    private var pendingUpdate = false

    init {
        binding.run {
            // The badge image goes into a target that gets the badge's text size in dp, which is
            // pixels divided by density.
            Glide.with(badge).load(DrawableIds.drawableIcon40).into(
                TextDrawableTarget(badge, 8, badge.textSize / badge.resources.displayMetrics.density, TextDrawableTarget.ScaleType.FIT)
            )
        }
        // Applies the unselected look once, because the progress setter never runs for the initial
        // 0.
        onAnimationProgress(animationProgress)
    }

    override fun dispatchSetSelected(selected: Boolean) {
        super.dispatchSetSelected(selected)
        val fraction = if (selected) 1f else 0f
        if (selectedFraction == fraction) return
        selectedFraction = fraction
        animator?.cancel()
        // Starting from the current progress lets a reversal partway through continue smoothly
        // instead of jumping.
        animator = ValueAnimator.ofFloat(animationProgress, fraction).apply {
            duration = resources.getInteger(android.R.integer.config_longAnimTime).toLong()
            addUpdateListener { animation -> animationProgress = animation.animatedValue as Float }
            start()
        }
    }

    private fun onProductChanged() {
        val title = product.title
        binding.title.text = title
        binding.selectedTitle.text = title
        binding.badge.text = product.badge
    }

    /**
     * Runs in three phases: up to 0.2 only the icon shifts; from 0.2 to 0.6 the title fades out
     * while content and badge fade in; above 0.6 the icon grows from 0.84 to full size and turns
     * to -32 degrees. Example at 0.4: saturationFactor is the interpolation of 0.5, which is 0.5.
     */
    private fun onAnimationProgress(progress: Float) {
        val saturationFactor = when {
            progress <= 0.2f -> 0.0f
            progress <= 0.6f -> interpolator.getInterpolation((progress - 0.2f) / (0.6f - 0.2f))
            else -> 1.0f
        }
        ViewAlphaHelper.setViewAlpha(binding.title, 1 - saturationFactor)
        ViewAlphaHelper.setViewAlpha(binding.contentHolder, saturationFactor)
        val hasBadge = product.badge.isNullOrEmpty().not()
        if (hasBadge) {
            ViewAlphaHelper.setViewAlpha(binding.badge, saturationFactor)
        } else {
            // A product without badge text hides the badge instead of fading it.
            binding.badge.visibility = INVISIBLE
        }
        // This factor restarts from 0 above 0.6, so it drives the shift in the first part and
        // scale and rotation in the second.
        val translateFactor = if (progress <= 0.6f) {
            interpolator.getInterpolation(progress / 0.6f)
        } else {
            interpolator.getInterpolation((progress - 0.6f) / (1 - 0.6f))
        }
        // The icon stays at its smallest scale until a progress of 0.6
        val scaleFactor = if (progress <= 0.6f) 0.84f else 0.84f + (1 - 0.84f) * translateFactor
        // Scaling around the icon's centre moves its left edge inward by width * (1 - scale) / 2,
        // and shifting left by that amount keeps the edge in place. For a 100 px icon: at 0.8,
        // scale 0.92 gives a shift of -4; at 0.6 both branches give -8, so the shift does not
        // jump.
        val translateX = if (progress <= 0.6f) {
            val pivot = binding.icon.width * (1 - 0.84f) / 2f
            translateFactor * -pivot
        } else {
            val pivot = binding.icon.width * (1 - scaleFactor) / 2f
            -pivot
        }
        val rotation = if (progress > 0.6f) translateFactor * -32f else 0f
        binding.icon.apply {
            scaleX = scaleFactor
            scaleY = scaleFactor
            translationX = translateX
            this.rotation = rotation
        }
    }

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams = LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
    )

    /**
     * Only this class's LayoutParams pass the check; other params are replaced through
     * generateLayoutParams.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean = p is LayoutParams

    /**
     * The params passed in are ignored, and the child gets wrap_content with no margins.
     */
    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
        return generateDefaultLayoutParams()
    }

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams {
        return LayoutParams(context, attrs)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = width
        val height = height

        val childLeft = paddingLeft
        val childTop = paddingTop
        val parentPaddingEnd = paddingEnd
        val parentPaddingBottom = paddingBottom
        with(binding.title) {
            val x = childLeft + (width - childLeft - parentPaddingEnd - measuredWidth) / 2
            val y = childTop
            layout(x, y, x + measuredWidth, y + measuredHeight)
        }
        with(binding.icon) {
            val x = childLeft
            val y = childTop + titleHeight
            layout(x, y, x + measuredWidth, y + measuredHeight)
        }
        with(binding.badge) {
            // The badge is centred under the icon and rests on the bottom padding, so it can
            // overlap the icon's lower part.
            val x = (binding.icon.left + binding.icon.right) / 2 - measuredWidth / 2
            val y = height - parentPaddingBottom - measuredHeight
            layout(x, y, x + measuredWidth, y + measuredHeight)
        }

        val hl = binding.contentHolder.layoutParams as MarginLayoutParams

        with(binding.contentHolder) {
            // The content holder starts after the icon plus its start margin and is centred
            // vertically within the padding.
            val x = binding.icon.right + hl.marginStart
            val y = childTop + (height - childTop - parentPaddingBottom) / 2 - measuredHeight / 2
            layout(x, y, x + measuredWidth, y + measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val parentWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val parentHeight = View.MeasureSpec.getSize(heightMeasureSpec)

        val hmax = if (selectedMaxWidth > 0) {
            View.MeasureSpec.makeMeasureSpec(selectedMaxWidth, View.MeasureSpec.AT_MOST)
        } else {
            View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.UNSPECIFIED)
        }
        binding.contentHolder.measure(hmax, View.MeasureSpec.makeMeasureSpec(parentHeight, View.MeasureSpec.AT_MOST))

        // The icon is measured at exactly its layout params' size, so those must be fixed pixel
        // values.
        binding.icon.measure(
            View.MeasureSpec.makeMeasureSpec(binding.icon.layoutParams.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(binding.icon.layoutParams.height, View.MeasureSpec.EXACTLY)
        )

        // The extra width is complete by progress 0.5, before the content finishes fading in at
        // 0.6.
        val hprogress = if (animationProgress < 0.5) interpolator.getInterpolation(animationProgress / 0.5f) else 1f
        val hl = binding.contentHolder.layoutParams as MarginLayoutParams
        val hw = hl.marginStart + binding.contentHolder.measuredWidth + hl.marginEnd
        // Example: a content holder 200 px wide with 8 px margins, at progress 0.25, gives
        // hprogress 0.5 and an offset of 108.
        val horizontalOffset = ((hw) * hprogress).toInt()

        val measuredWidth = binding.icon.measuredWidth
        val measuredHeight = binding.icon.measuredHeight

        contentWidth = measuredWidth.toDouble()

        // Combines the icon's height and width with the cosines of 122 and -32 degrees; -32 is
        // also the icon's full rotation. For a 100 by 100 icon this is about 31.8, so
        // verticalOffset is (31 - 100) / 2 = -34 and titleHeight becomes the title's own height.
        val totalW = measuredHeight * cos(Math.toRadians(122.0)) + contentWidth * cos(Math.toRadians(-32.0))
        // Measure title
        binding.title.measure(
            View.MeasureSpec.makeMeasureSpec((contentWidth + horizontalOffset).toInt(), View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(parentHeight, View.MeasureSpec.AT_MOST)
        )

        verticalOffset = (totalW.toInt() - binding.icon.measuredHeight) / 2
        titleHeight = max(binding.title.measuredHeight, verticalOffset)

        // Measure badge
        binding.badge.measure(
            View.MeasureSpec.makeMeasureSpec(contentWidth.toInt(), View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(parentHeight, View.MeasureSpec.AT_MOST)
        )

        // The height adds, below the icon, the larger of verticalOffset and half the badge height.
        setMeasuredDimension(
            (contentWidth + horizontalOffset).toInt() + paddingLeft + paddingRight,
            binding.icon.measuredHeight + titleHeight + max(verticalOffset, binding.badge.measuredHeight / 2) + paddingTop + paddingBottom
        )
    }

    /**
     * Keeps margins from XML attributes, which onMeasure and onLayout read from contentHolder.
     */
    class LayoutParams : MarginLayoutParams {
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

        constructor(w: Int, h: Int) : super(w, h)
    }

    data class Product(val id: String, val title: String, val badge: String?) {
        companion object {
            /**
             * A single shared empty product whose empty badge string makes hasBadge false.
             */
            private val instance = Product("", "", "")
            val empty: Product
                get() = instance
        }
    }
}
