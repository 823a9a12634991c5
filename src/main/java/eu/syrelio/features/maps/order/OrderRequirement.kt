/*
 * A Parcelable choice of what an order requires: nothing, a mandatory item given by id, or a
 * destination with a resolution flag.
 */
package eu.syrelio.features.maps.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class OrderRequirement : Parcelable {

    @Parcelize
    object None : OrderRequirement()

    @Parcelize
    data class Mandatory(val id: String) : OrderRequirement()

    @Parcelize
    data class Destination(val resolution: Boolean = false) : OrderRequirement()
}
