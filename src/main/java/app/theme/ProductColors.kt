package app.theme

import android.content.res.ColorStateList
import androidx.annotation.ColorInt

/**
 * The colours of the selected product: its product colour ("produkt_farbe"), used as background of
 * its header and action card, and the colour of its button captions ("button_beschriftung" ->
 * "farbe"), used as accent for buttons, check boxes, pickers and the header text.
 * OrderViewModel emits one per selected product, starting with the pair (0xFFFFFF, 0xFFFFFF).
 */
data class ProductColors(
    @ColorInt val backgroundColor: Int,
    @ColorInt val accentColor: Int
) {
    /** The product colour (background of header and action card). */
    val background: Int
        get() = backgroundColor

    /** The button caption colour (buttons, check boxes, pickers). */
    val accent: Int
        get() = accentColor

    /** Text on the product colour is drawn in the caption colour. */
    val textColor: Int
        get() = accentColor

    /** Tint for buttons: the accent, faded to 38 % while disabled. */
    val buttonColors: ColorStateList
        get() = buttonColor()

    fun buttonColor(): ColorStateList = ColorStateList(
        arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
        intArrayOf(withAlpha(accentColor, DISABLED_ALPHA), accentColor)
    )

    /** The colours used before any product is selected. */
    object TimeWindowDefaults {
        @JvmStatic
        fun defaults(): ProductColors = default
    }

    companion object {
        private const val DISABLED_ALPHA = 0x61

        /**
         * The pair for rows and dialogs without a product: 0xFFFFFF as product colour (the header
         * takes the theme's colour for it) and the theme's colorPrimary (#6200EE), in which its
         * buttons are drawn, as accent.
         */
        @JvmStatic
        val default: ProductColors = ProductColors(0xFFFFFF, 0xFF6200EE.toInt())

        private fun withAlpha(color: Int, alpha: Int) = (color and 0x00FFFFFF) or (alpha shl 24)
    }
}
