/*
 * Sets the destination marker's location from the selected item, which must be a PointLatLng or
 * the cast throws.
 */
package eu.syrelio.features.maps.order.product

import eu.syrelio.features.maps.order.target.DestinationMarkerViewModel
import app.map.model.PointLatLng

class ItemSelectionHandler(private val viewModel: DestinationMarkerViewModel) : (Any) -> Unit {

    override fun invoke(item: Any) {
        viewModel.setLocation(item as PointLatLng)
    }
}
