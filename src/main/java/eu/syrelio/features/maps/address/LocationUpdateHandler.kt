package eu.syrelio.features.maps.address

import android.location.Location
import app.map.model.CameraUpdate
import eu.syrelio.features.map.MapContract
import app.delegate.toLatLng

internal class LocationUpdateHandler(
    private val activity: AddressSelectionActivity
) : (Location) -> Unit {
    override fun invoke(location: Location) {
        // The map Single is cached, so once the map is shown blockingGet returns its MapContract at once.
        val map = activity.map.blockingGet()
        val latLng = location.toLatLng()
        // Unlike the address jump, animate is left at its default here.
        map.moveCamera(CameraUpdate.Position(latLng))
    }
}
