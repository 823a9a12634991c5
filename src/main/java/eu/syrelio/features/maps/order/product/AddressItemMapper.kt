package eu.syrelio.features.maps.order.product

import eu.syrelio.features.maps.order.TripInfo
import app.map.model.PointLatLng
import location.toLatLng

internal object AddressItemMapper : (TripInfo) -> PointLatLng {

    override fun invoke(trip: TripInfo): PointLatLng {
        val address = trip.start.data
        // A missing start address and a failed conversion both fall back to PointLatLng.getZero().
        return if (address == null) PointLatLng.getZero() else address.toLatLng() ?: PointLatLng.getZero()
    }
}
