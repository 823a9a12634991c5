package app.deeplink

import app.map.model.PointLatLng
import eu.syrelio.api.model.order.Address

/**
 * The destination an app link names: bare coordinates, or an address at those coordinates.
 */
sealed class Destination {
	data class CoordinatesDestination(val position: PointLatLng) : Destination()
	data class AddressDestination(val address: Address) : Destination()
}
