/*
 * Builds one map marker per vehicle in list order, all sharing one icon: the default cab marker,
 * or a URL icon that falls back to it when a source URL is given.
 */
package eu.syrelio.features.maps.order.product

import app.maps.CabMarker
import eu.syrelio.api.model.VehicleData
import eu.syrelio.features.map.MarkerIcon
import app.map.model.PointLatLng
import app.map.polyline.MapMarkerDetails

internal object VehicleItemsBuilder : (Pair<String?, List<VehicleData>>) -> List<MapMarkerDetails> {

    override fun invoke(data: Pair<String?, List<VehicleData>>): List<MapMarkerDetails> {
        val (sourceUrl, cars) = data
        val cabMarker = CabMarker.instance.cabMarker
        val icon = if (sourceUrl == null) cabMarker else MarkerIcon.Url(sourceUrl, cabMarker)
        return cars.mapIndexed { _, car ->
            val id = "car" + car.id
            val location = PointLatLng(car.latitude, car.longitude)
            MapMarkerDetails(id, location, icon)
        }
    }
}
