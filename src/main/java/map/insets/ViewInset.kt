package map.insets

import app.map.model.Insets

/**
 * The insets one view asks of the map, and the edges (bit mask: 2 top, 4 bottom, 8 left, 16 right)
 * they apply to.
 */
data class ViewInset(
    val edges: Int,
    val insets: Insets,
)
