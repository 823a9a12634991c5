package app.theme

import android.content.res.ColorStateList
import android.os.Build
import android.widget.CheckedTextView
import android.widget.CompoundButton
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.core.widget.CheckedTextViewCompat
import androidx.core.widget.CompoundButtonCompat

/** Tints the selection controls of the option pickers with the product's accent colour. */
object PickerTints {

    /**
     * Checked boxes take [color]; unchecked ones keep the same colour at 54 % alpha. The tint is
     * set from API level [minSdk] on (below it the platform draws its own colours).
     */
    @JvmStatic
    fun tintCheckbox(minSdk: Int, button: CompoundButton, @ColorInt color: Int) {
        if (Build.VERSION.SDK_INT < minSdk) return
        CompoundButtonCompat.setButtonTintList(button, checkTint(color))
    }

    /** The same for list rows that draw their own check mark. */
    @JvmStatic
    fun tintCheckbox(minSdk: Int, row: CheckedTextView, @ColorInt color: Int) {
        if (Build.VERSION.SDK_INT < minSdk) return
        CheckedTextViewCompat.setCheckMarkTintList(row, checkTint(color))
    }

    private fun checkTint(@ColorInt color: Int) = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
        intArrayOf(color, ColorUtils.setAlphaComponent(color, 0x8A))
    )
}
