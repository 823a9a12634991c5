package eu.syrelio.features.maps.order.target

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The address card above the destination pin. Collapsed, it is only as wide as its padding and
 * the views left visible; highlighted, its background shows the activated state.
 */
class AddressCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Whether the card shows only its icon, not the address. */
    var isCollapsed: Boolean = false
        private set

    fun setCollapsed(collapsed: Boolean) {
        if (isCollapsed == collapsed) return
        isCollapsed = collapsed
        requestLayout()
    }

    /** Shows the whole card again. */
    fun expand() {
        setCollapsed(false)
    }

    /** A highlighted card marks a resolved address with a known travel time. */
    fun setHighlighted(highlighted: Boolean) {
        isActivated = highlighted
    }
}
