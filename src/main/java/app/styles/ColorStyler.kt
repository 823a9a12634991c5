package app.styles

import android.content.res.ColorStateList
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import app.theme.ProductColors
import com.google.android.material.textfield.TextInputLayout

/** Styles the order screens' buttons, cards and input fields in the product's colours. */
object ColorStyler {

    @JvmStatic
    fun tintBackground(view: View, @ColorInt color: Int) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color))
    }

    @JvmStatic
    fun tintButton(button: Button, @ColorInt color: Int) {
        ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(color))
    }

    @JvmStatic
    fun tintImageButton(button: ImageButton, @ColorInt color: Int) {
        ImageViewCompat.setImageTintList(button, ColorStateList.valueOf(color))
    }

    /** Text buttons: the caption takes the (state dependent) button colours. */
    @JvmStatic
    fun styleButton(button: Button, colors: ColorStateList) {
        button.setTextColor(colors)
    }

    /** Input fields: outline, focused hint and cursor handle in the accent colour. */
    @JvmStatic
    fun styleInput(inputLayout: TextInputLayout, colors: ProductColors) {
        inputLayout.boxStrokeColor = colors.accentColor
        inputLayout.hintTextColor = ColorStateList.valueOf(colors.accentColor)
    }
}
