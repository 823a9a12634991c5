/*
 * Maps a camera position to the stored pin state when it is the Current kind, and to Idle for any
 * other kind.
 */
package eu.syrelio.features.maps.address

import app.map.model.CameraPosition
import eu.syrelio.features.maps.order.target.PinState

internal class TargetSelector(
    private val target: PinState
) : (CameraPosition) -> PinState {
    override fun invoke(it: CameraPosition): PinState {
        return if (it is CameraPosition.Current) target else PinState.Idle
    }
}
