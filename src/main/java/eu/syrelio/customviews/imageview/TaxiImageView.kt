package eu.syrelio.customviews.imageview

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import android.graphics.drawable.Drawable

/**
 * The app's image view: shows an icon given by its name (the backend's icon names, such as
 * "icon-payment", name the app's drawables with '-' for '_') or an image loaded from a URL.
 * An unknown icon name leaves the view empty.
 */
open class TaxiImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** Shows the app's drawable named by [iconName]; null or an unknown name clears the view. */
    fun setIconName(iconName: String?) {
        Glide.with(this).clear(this)
        val resId = drawableIdOf(iconName)
        if (resId == 0) setImageDrawable(null) else setImageResource(resId)
    }

    /** The same as [setIconName]. */
    fun setIcon(iconName: String?) = setIconName(iconName)

    /** Shows the app's drawable named by [iconName], or [fallback] when there is no such drawable. */
    fun loadIcon(iconName: String?, @DrawableRes fallback: Int) {
        Glide.with(this).clear(this)
        val resId = drawableIdOf(iconName)
        setImageResource(if (resId == 0) fallback else resId)
    }

    /** Loads the image at [url]; null clears the view. */
    fun loadImage(url: String?) {
        if (url == null) {
            Glide.with(this).clear(this)
            setImageDrawable(null)
            return
        }
        shape(Glide.with(this).load(url)).into(this)
    }

    /** Loads the image at [url], showing [placeholder] while loading and when there is none. */
    fun loadImage(url: String?, @DrawableRes placeholder: Int) {
        shape(Glide.with(this).load(url).placeholder(placeholder).error(placeholder).fallback(placeholder)).into(this)
    }

    /** Lets subclasses shape the loaded images. */
    protected open fun shape(request: RequestBuilder<Drawable>): RequestBuilder<Drawable> = request

    private fun drawableIdOf(iconName: String?): Int {
        if (iconName.isNullOrBlank()) return 0
        val name = iconName.trim().replace('-', '_')
        return resources.getIdentifier(name, "drawable", context.packageName)
    }
}

/** A [TaxiImageView] that shows its images cropped to a circle. */
class CircleTaxiImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TaxiImageView(context, attrs, defStyleAttr) {

    init {
        outlineProvider = object : android.view.ViewOutlineProvider() {
            override fun getOutline(view: android.view.View, outline: android.graphics.Outline) {
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        clipToOutline = true
    }

    override fun shape(request: RequestBuilder<Drawable>): RequestBuilder<Drawable> = request.circleCrop()
}
