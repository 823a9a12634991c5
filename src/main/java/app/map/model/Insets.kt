/*
 * Holds integer margins for four sides plus an optional point to keep visible, and offers ways to
 * add margins together or raise single sides.
 */
package app.map.model

data class Insets(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0,
    val keepVisible: PointLatLng? = null,
) {
    /**
     * Sums side by side, e.g. (10,0,0,5) plus (2,3,0,0) gives (12,3,0,5); keepVisible is not
     * passed on, so the result's is null.
     */
    operator fun plus(inset: Insets): Insets {
        return Insets(
            left + inset.left,
            top + inset.top,
            right + inset.right,
            bottom + inset.bottom
        )
    }

    class Builder {
        var left: Int = 0
        var top: Int = 0
        var right: Int = 0
        var bottom: Int = 0

        /**
         * Sets only the four sides, so keepVisible stays null.
         */
        fun build() = Insets(left, top, right, bottom)
    }

    /**
     * Each atLeast method returns this when the side already meets the value; otherwise it returns
     * a copy with that side raised and keepVisible kept.
     */
    fun atLeastLeft(value: Int) = if (left >= value) this else copy(left = value)

    fun atLeastTop(value: Int) = if (top >= value) this else copy(top = value)

    fun atLeastRight(value: Int) = if (right >= value) this else copy(right = value)

    fun atLeastBottom(value: Int) = if (bottom >= value) this else copy(bottom = value)


    companion object {
        val EMPTY = Insets()
    }
}
