/*
 * Turns an address into a camera move to its coordinates, applied without animation.
 */
package eu.syrelio.features.maps.address

import app.map.model.CameraUpdate
import eu.syrelio.api.model.order.Address
import app.delegate.toLatLng

internal object AddressToMarkerMapper : (Address) -> CameraUpdate.Position {
    override fun invoke(it: Address): CameraUpdate.Position {
        return CameraUpdate.Position(it.toLatLng(), animate = false)
    }
}
