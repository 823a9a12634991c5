/*
 * Models a marker icon as Default, a drawable resource or a URL with a placeholder icon; centered
 * is 1 for Default and 0.5 by default otherwise.
 */
package eu.syrelio.features.map

import androidx.annotation.DrawableRes

sealed class MarkerIcon {

  abstract val centered: Float

  data object Default : MarkerIcon() {

    override val centered: Float
      get() = 1F
  }

  data class Resource(
    val iconId: String,
    @DrawableRes val drawableResId: Int,
    override val centered: Float = 0.5F
  ) : MarkerIcon()

  data class Url(
    val url: String,
    val placeholder: MarkerIcon = Default,
    override val centered: Float = 0.5F
  ) : MarkerIcon()

}
