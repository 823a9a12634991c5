/*
 * Returns the zip of the first address option with id A-ADR, or null when there is no such option
 * or it lacks a zip.
 */
package app.maps

import eu.syrelio.api.model.order.OptionAddress
import eu.syrelio.api.model.order.Order

object OrderAddressExtractor {
    fun extractAddress(order: Order): String? {
        return order.allOptions
            .filterIsInstance<OptionAddress>()
            .filter { it.id == "A-ADR" }
            .firstOrNull()
            ?.address
            ?.zip
    }
}
