/*
 * Tints a menu item's icon with a color resource; the item must already have an icon, or the call
 * throws.
 */
package app.ui

import android.content.Context
import android.view.MenuItem
import androidx.annotation.ColorRes

abstract class MenuItems {
    companion object {
        fun tintIcon(context: Context, item: MenuItem, @ColorRes color: Int) {
            val icon = item.icon!!.apply { setTint(context.getColor(color)) }
            item.icon = icon
        }
    }
}
