package app.theme

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.core.widget.TextViewCompat

/** Tints views with one colour. */
object ColorHelper {

    /**
     * From API level [minSdk] on: a check box or radio button gets [color] as its button tint, and
     * any other text view its compound drawables tinted with [color].
     */
    @JvmStatic
    fun applyTint(minSdk: Int, view: TextView, @ColorInt color: Int) {
        if (Build.VERSION.SDK_INT < minSdk) return
        val tint = ColorStateList.valueOf(color)
        if (view is CompoundButton) {
            CompoundButtonCompat.setButtonTintList(view, tint)
        } else {
            TextViewCompat.setCompoundDrawableTintList(view, tint)
        }
    }
}

/** Paints a view in the product's colours. */
object ColorApplier {

    /** Background in the product colour, text (and compound drawables) in the caption colour. */
    @JvmStatic
    fun applyColors(view: View, colors: ProductColors) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(colors.background))
        if (view is TextView) {
            view.setTextColor(colors.textColor)
            val textTint = ColorStateList.valueOf(colors.textColor)
            view.compoundDrawablesRelative.forEach { drawable: Drawable? -> drawable?.setTintList(textTint) }
        }
    }

    /** Raises [view] by [elevationDp] with a shadow in [color] (the shadow colour from API 28 on). */
    @JvmStatic
    fun applyElevation(elevationDp: Int, view: View, @ColorInt color: Int) {
        view.elevation = elevationDp * view.resources.displayMetrics.density
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.outlineAmbientShadowColor = color
            view.outlineSpotShadowColor = color
        }
    }
}

/** Gives a shown dialog the product's colours: its buttons take the accent colour. */
object ThemeApplier {

    @JvmStatic
    fun apply(dialog: AlertDialog, colors: ProductColors) {
        for (which in intArrayOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL)) {
            dialog.getButton(which)?.setTextColor(colors.buttonColors)
        }
    }
}
