package eu.syrelio.features.maps.address

import app.map.model.CameraPosition2
import eu.syrelio.features.maps.order.target.PinState

internal class TargetSelector(
    private val target: PinState
) : (CameraPosition2) -> PinState {
    override fun invoke(it: CameraPosition2): PinState {
        // Only a Current position restores the pin; other subtypes give Idle.
        return if (it is CameraPosition2.Current) target else PinState.Idle
    }
}
