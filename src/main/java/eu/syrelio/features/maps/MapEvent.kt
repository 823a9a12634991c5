/*
 * Map screen events as a sealed set of data classes and one singleton, so a `when` over Products,
 * ActiveOrder, Rating and EmptyEvent can be exhaustive.
 */
package eu.syrelio.features.maps

import android.net.Uri
import elapsedtime.ElapsedTimestamp

sealed class MapEvent {
    data class Products @JvmOverloads constructor(val deepLink: Uri? = null, val lastOrderId: String? = null,
                   val shouldRequestPermissionOnCenterMap: Boolean = true,
                   val timeStamp: ElapsedTimestamp = ElapsedTimestamp.now()) : MapEvent()

    data class ActiveOrder(val orderId: String) : MapEvent() {
        /**
         * Declared in the body, so it is mutable and left out of equals, hashCode and copy.
         */
        var selected: Boolean = false
    }
    data class Rating(val orderId: String, val showOrderDetailWhenDone: Boolean = false) : MapEvent()

    object EmptyEvent : MapEvent()
}
