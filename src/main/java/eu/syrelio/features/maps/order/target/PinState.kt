package eu.syrelio.features.maps.order.target

import app.map.model.PointLatLng
import eu.syrelio.api.model.order.Address

/**
 * State of the pin on the address picking map: lifted while the map moves ([Idle]), set down on
 * a position ([Pinned], with the address once it is resolved), or finished without an address
 * ([Done], when the position could not be resolved).
 */
sealed class PinState {

    /** The address under the pin, once resolved. */
    open val address: Address? get() = null

    object Idle : PinState()

    data class Pinned(
        val point: PointLatLng? = null,
        override val address: Address? = null,
        val hasMovedPin: Boolean = false
    ) : PinState() {
        /** The user moved the pin there, so setting it down is felt. */
        val hapticFeedback: Boolean get() = hasMovedPin
    }

    object Done : PinState()
}
