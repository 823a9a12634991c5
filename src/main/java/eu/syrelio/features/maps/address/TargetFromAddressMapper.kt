/*
 * Wraps an address into a pinned state with no point; hasMovedPin is true exactly when the
 * captured camera position was not following.
 */
package eu.syrelio.features.maps.address

import app.map.model.CameraPosition
import eu.syrelio.api.model.order.Address
import eu.syrelio.features.maps.order.target.PinState

internal class TargetFromAddressMapper(
    private val cameraPosition: CameraPosition
) : (Address) -> PinState {
    override fun invoke(address: Address): PinState {
        return PinState.Pinned(
            point = null, address = address, hasMovedPin = !cameraPosition.following
        )
    }
}
