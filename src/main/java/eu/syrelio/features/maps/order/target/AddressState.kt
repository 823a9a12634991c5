/*
 * Models the target-address states as a sealed hierarchy: Idle and Done carry no duration or
 * address, while Pin overrides both and adds a haptic feedback flag.
 */
package eu.syrelio.features.maps.order.target

import eu.syrelio.api.model.order.Address

sealed class AddressState(private val durationValue: Int? = null, private val addressValue: Address? = null) {
    open val duration get() = durationValue
    open val address get() = addressValue

    object Idle : AddressState()
    data class Pin(override val duration: Int? = null, override val address: Address? = null, val hapticFeedback: Boolean = false) : AddressState()
    object Done : AddressState()
}
