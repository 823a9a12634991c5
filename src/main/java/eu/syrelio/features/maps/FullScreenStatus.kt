/*
 * Immutable status value pairing a progress number with a status color and a text color used on
 * it.
 */
package eu.syrelio.features.maps

import androidx.annotation.ColorInt

data class FullScreenStatus(
    val progress: Float,
    @ColorInt val statusColor: Int,
    @ColorInt val textOnStatusColor: Int,
) {
    val progressFraction: Float
        get() = progress

    companion object {
        val DEFAULT = FullScreenStatus(0.0f, 16777215, 16777215)
    }
}
