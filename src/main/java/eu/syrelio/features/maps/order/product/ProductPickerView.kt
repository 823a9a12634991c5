/*
 * Shows a horizontally scrolling row of products and keeps the selected one centred in scrollView.
 * Setting selectedId marks the item in productsList and, after the next frame, scrolls it to the
 * middle, either at once or through a ValueAnimator. Once the item is in place, a layout listener
 * re-centres it whenever it resizes. A touch or scroll by the user cancels that work, and 2.5
 * seconds after the last scroll the view returns to the selection. Taps go through
 * onProductSelected, which handles new selections and taps on the current product differently.
 */
package eu.syrelio.features.maps.order.product

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.get
import app.analytics.Analytics
import app.analytics.AnalyticsCategory
import databinding.ProductPickerBinding
import app.resource.Resource
import app.theme.ProductColors
import eu.syrelio.api.model.order.OrderMode
import eu.syrelio.api.model.order.Product
import eu.syrelio.features.maps.order.TripInfo

class ProductPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    private val binding = ProductPickerBinding.inflate(LayoutInflater.from(getContext()), this).apply {
        productsList.onProductClicked = (object : (Product) -> Unit {
            override fun invoke(product: Product) = onProductSelected(product.id)
        })
        // A finger down stops any running centring animation and removes the item's layout
        // listener; returning false lets the list handle the touch as usual.
        productsList.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                cancelPendingAnimation()
            }
            false
        }
        // The scroll listener lives only while scrollView is attached and is removed on detach, so
        // it never stays registered with a detached view tree observer.
        scrollView.addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            // Every scroll change turns off re-centring on layout and restarts a 2500 ms timer, so
            // the selection is centred again only after scrolling has been quiet that long.
            private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
                autoScrollEnabled = false
                removeCallbacks(scrollToSelectedRunnable)
                postDelayed(scrollToSelectedRunnable, 2500)
            }

            override fun onViewAttachedToWindow(v: View) {
                scrollView.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                scrollView.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
            }
        })
    }
    private val interpolator = AccelerateDecelerateInterpolator()
    private var autoScrollEnabled = true
    private val scrollToSelectedRunnable = Runnable { scrollToProduct(selectedId) }
    /**
     * Removes the listener added by the last attachLayoutListener call; null when none is
     * attached.
     */
    private var cancelAction: (() -> Unit)? = null
    private var animator: Animator? = null

    var selectedId = ""
        set(value) {
            if (field != value) {
                // The first selection, made while the field was still empty, jumps into place;
                // later changes animate.
                val animated = field.isNotEmpty()
                field = value
                binding.productsList.selection = value
                // Posted so the scroll is computed after the list has applied the new selection.
                post { scrollToProduct(value, animated) }
            }
        }
    var tripInfo: TripInfo = TripInfo.getEmpty()
        set(value) {
            field = value
            binding.productsList.trip = value
        }
    var products: Resource<List<Product>> = Resource.EmptyResource()
        set(value) {
            field = value
            binding.productsList.products = value
        }
    var selectionChangedListener: ((productId: String) -> Unit)? = null
    var productReSelectedListener: ((productId: String) -> Unit)? = null

    private fun cancelPendingAnimation() {
        // The animator is cancelled first because a cancel still delivers onAnimationEnd, which
        // attaches a layout listener; invoking cancelAction afterwards removes that listener too.
        animator?.cancel()
        cancelAction?.invoke()
        cancelAction = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelPendingAnimation()
    }

    fun applyTint(tint: ProductColors) {
        // Tinting is currently a no-op.
    }

    /**
     * Only one listener is tracked because cancelAction is overwritten, so callers cancel before
     * attaching; the listener does nothing once the user has scrolled.
     */
    private fun attachLayoutListener(view: View) {
        val listener = OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (autoScrollEnabled) {
                val center = binding.scrollView.width / 2
                scrollScrollChildToCenter(center, view)
            }
        }

        view.addOnLayoutChangeListener(listener)
        cancelAction = LayoutListenerRemover(view, listener)
    }

    private class LayoutListenerRemover(private val view: View, private val listener: OnLayoutChangeListener) : () -> Unit {
        override fun invoke() = removeLayoutListener()
        private fun removeLayoutListener() = view.removeOnLayoutChangeListener(listener)
    }

    private fun scrollToProduct(selectedId: String, animated: Boolean = true) {
        autoScrollEnabled = true
        cancelPendingAnimation()
        // The index is used as a child position in productsList, so the list's children must
        // follow the order of products; missing data or an unknown id returns silently.
        val position = products.data?.indexOfFirst { it.id == selectedId } ?: -1
        if (position < 0) return // No product found
        val child = binding.productsList[position]
        val halfWidth = binding.scrollView.width / 2
        if (!animated) {
            attachLayoutListener(child)
            scrollScrollChildToCenter(halfWidth, child)
        } else {
            // This is the item's current on-screen centre; the animator moves it to halfWidth, and
            // each frame scrolls so the item's centre sits at the animated value.
            val pos = (child.left + child.right) / 2 - binding.scrollView.scrollX
            animator =
                ValueAnimator.ofInt(pos, halfWidth).apply {
                    duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
                    interpolator = this@ProductPickerView.interpolator
                    addUpdateListener { animation -> scrollScrollChildToCenter(animation.animatedValue as Int, child) }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                        }

                        override fun onAnimationEnd(animator: Animator) {
                            // The layout listener is attached only at the end, so layout changes
                            // cannot fight the animated scroll.
                            attachLayoutListener(child)
                        }

                        override fun onAnimationCancel(animator: Animator) {
                        }

                        override fun onAnimationRepeat(animator: Animator) {
                        }
                    })
                }
            animator?.start()
        }
    }

    /**
     * Scrolls so the child's centre lands at x = center within scrollView. Example: center 540,
     * child width 200, child.left 900 and scrollX 100 give itemCenter 440 and scrollBy 360, which
     * moves the child's on-screen left edge from 800 to 440.
     */
    private fun scrollScrollChildToCenter(center: Int, child: View) {
        val itemCenter = center - child.width / 2
        val scrollBy = child.left - binding.scrollView.scrollX - itemCenter
        binding.scrollView.scrollBy(scrollBy, 0)
    }

    private fun onProductSelected(productId: String) {
        // A tap on the current product re-centres it and may report a reselection; a new product
        // goes through the selectedId setter, which scrolls, before the listener is told.
        if (selectedId == productId) {
            notifyReselected(productId)
            scrollToProduct(productId)
        } else {
            selectedId = productId
            selectionChangedListener?.invoke(selectedId)
        }
    }

    private fun notifyReselected(productId: String) {
        // Only AVAILABLE products count; an unknown id or missing data gives a null mode, and
        // nothing is tracked or reported.
        val orderMode = products.data?.find { it.id == productId }?.mode
        if (orderMode != OrderMode.AVAILABLE) return
        Analytics.trackEvent(AnalyticsCategory.ORDER, "PRODUCT_RESELECTED")
        productReSelectedListener?.invoke(productId)
    }
}
