package eu.syrelio.features.maps.address

import app.map.model.CameraUpdate
import eu.syrelio.api.model.order.Address
import app.delegate.toLatLng

internal object AddressToMarkerMapper : (Address) -> CameraUpdate.Position2 {
    override fun invoke(it: Address): CameraUpdate.Position2 {
        // Jumps to the address without animation, so the move is immediate.
        return CameraUpdate.Position2(it.toLatLng(), animate = false)
    }
}
