package eu.syrelio.features.maps.order.product

import eu.syrelio.features.maps.order.TripInfo
import app.map.model.PointLatLng
import app.delegate.toLatLng

internal object AddressItemMapper : (TripInfo) -> PointLatLng {

    override fun invoke(trip: TripInfo): PointLatLng {
        val address = trip.start.address
        // A missing start address and a failed conversion both fall back to PointLatLng.ZERO.
        return if (address == null) PointLatLng.ZERO else address.toLatLng() ?: PointLatLng.ZERO
    }
}
