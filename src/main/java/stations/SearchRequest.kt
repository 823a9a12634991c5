package stations

import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.AddressType

/**
 * One station search: the text typed (empty for all stations), whether the station is wanted as
 * start or destination, and the addresses chosen so far (null when not chosen yet).
 */
data class SearchRequest(
    val text: String,
    val addressType: AddressType,
    val pickupAddress: Address?,
    val destinationAddress: Address?
)
