/*
 * Pickup from a deep link: current location or a chosen point, plus the query as JSON.
 */
package app.deeplink

import app.map.model.PointLatLng

sealed class PickupLocation {
	data class CurrentLocation(val jsonString:String): PickupLocation()
	data class SelectedLocation(val point:PointLatLng, val jsonString:String): PickupLocation()
}
