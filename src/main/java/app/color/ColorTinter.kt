package app.color

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import android.view.View

/** Applies product colours to single views: text colour, image tint, background tint. */
object ColorTinter {

    @JvmStatic
    fun tintText(view: TextView, @ColorInt color: Int) {
        view.setTextColor(color)
    }

    @JvmStatic
    fun tint(view: ImageView, @ColorInt color: Int) {
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color))
    }

    /** Tints the background of [view] (a button) with [colors]. */
    @JvmStatic
    fun tint(view: View, colors: ColorStateList) {
        ViewCompat.setBackgroundTintList(view, colors)
    }
}
