package eu.syrelio.features.maps.address

import android.location.Location
import app.map.model.CameraUpdate
import eu.syrelio.features.map.MapContract
import app.delegate.toLatLng

internal class LocationUpdateHandler(
    private val activity: AddressSelectionActivity
) : (Location) -> Unit {
    override fun invoke(location: Location) {
        // activity.map.value must already hold a MapContract on every fix, or the cast throws.
        val map = activity.map.value as MapContract
        val latLng = location.toLatLng()
        // Unlike the address jump, animate is left at its default here.
        map.moveCamera(CameraUpdate.Position(latLng))
    }
}
