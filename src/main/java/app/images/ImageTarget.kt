package app.images

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Shows a loaded image as a compound drawable of a text view, on the side given by [edge]
 * (bit mask as for insets: 2 top, 4 bottom, 8 start, 16 end), [sizeDp] high. With
 * [ScaleType.FIT] the image keeps its aspect ratio; [ScaleType.SQUARE] makes it [sizeDp] wide too.
 * Clearing the request removes the drawable again.
 */
class ImageTarget(
    view: TextView,
    private val edge: Int,
    private val sizeDp: Float,
    private val scaleType: ScaleType = ScaleType.FIT
) : CustomViewTarget<TextView, Drawable>(view) {

    enum class ScaleType { FIT, SQUARE }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        show(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        show(errorDrawable)
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        show(placeholder)
    }

    private fun show(drawable: Drawable?) {
        if (drawable != null) {
            val height = (sizeDp * view.resources.displayMetrics.density).toInt()
            val width = when {
                scaleType == ScaleType.SQUARE -> height
                drawable.intrinsicHeight > 0 -> height * drawable.intrinsicWidth / drawable.intrinsicHeight
                else -> height
            }
            drawable.setBounds(0, 0, width, height)
        }
        val current = view.compoundDrawablesRelative
        view.setCompoundDrawablesRelative(
            if (edge and START != 0) drawable else current[0],
            if (edge and TOP != 0) drawable else current[1],
            if (edge and END != 0) drawable else current[2],
            if (edge and BOTTOM != 0) drawable else current[3]
        )
    }

    private companion object {
        const val TOP = 2
        const val BOTTOM = 4
        const val START = 8
        const val END = 16
    }
}

/** The request options of the small icons shown beside texts. */
object ImageOptions {
    /** No cross-fade: the icon is a compound drawable, which a transition can't animate. */
    @JvmStatic
    fun defaultOptions(): RequestOptions = RequestOptions().dontAnimate()
}
