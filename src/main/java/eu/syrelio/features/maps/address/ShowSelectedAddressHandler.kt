/*
 * Shows the address held in a pair's first slot on the activity's map, ignoring the second slot; a
 * non-Address first slot fails the cast.
 */
package eu.syrelio.features.maps.address

import eu.syrelio.api.model.order.Address

internal class ShowSelectedAddressHandler(
    private val activity: AddressSelectionActivity
) : (Pair<*, *>) -> Unit {
    override fun invoke(m: Pair<*, *>) {
        val first = m.first as Address
        AddressSelectionActivity.showAddressOnMap(activity, first)
    }
}
