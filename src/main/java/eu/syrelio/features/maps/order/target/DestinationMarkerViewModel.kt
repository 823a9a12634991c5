/*
 * Combines the latest location and the latest loaded vehicle data into the selected vehicle id
 * plus at most ten vehicles. While the location is ZERO, the first ten are passed through in their
 * given order; otherwise the ten nearest to the location are used. Resources without data are
 * filtered out, so nothing is emitted until setData supplies data, and a later empty resource
 * keeps the previous list.
 */
package eu.syrelio.features.maps.order.target

import com.jakewharton.rxrelay2.BehaviorRelay
import eu.syrelio.api.model.VehicleData
import eu.syrelio.features.map.GeoUtils
import app.map.model.PointLatLng
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import app.resource.Resource

class DestinationMarkerViewModel {
    private val dataSubject: BehaviorRelay<Resource<Pair<String?, List<VehicleData>>>> =
            BehaviorRelay.createDefault(Resource.EmptyResource())
    private val locationSubject: BehaviorRelay<PointLatLng> =
            BehaviorRelay.createDefault(PointLatLng.ZERO)

    fun observeState(): Observable<Pair<String?, List<VehicleData>?>> {
        return Observables.combineLatest(
                locationSubject,
                dataSubject.filter { it.data != null }.map { it.data!! }) { location, (selectedVehicleId, vehicleData) ->
            if (location == PointLatLng.ZERO)
                Pair(selectedVehicleId, vehicleData.take(10))
            else
                Pair(selectedVehicleId, sortVehicles(vehicleData, location))
        }
    }

    private fun sortVehicles(
            vehicles: List<VehicleData>,
            location: PointLatLng) = vehicles.sortedWith(compareBy {
        // Sorts in ascending order of distance to the location, so the nearest vehicle comes first
        // before the list is cut to ten.
        GeoUtils.INSTANCE.distanceKm(
                PointLatLng(it.latitude, it.longitude),
                location)
    }).take(10)

    fun setData(data: Resource<Pair<String?, List<VehicleData>>>) {
        dataSubject.accept(data)
    }

    fun setLocation(location: PointLatLng) {
        locationSubject.accept(location)
    }
}
