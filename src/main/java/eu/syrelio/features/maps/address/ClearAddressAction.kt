/*
 * Clears an input presenter by selecting the empty address in place of its current one.
 */
package eu.syrelio.features.maps.address

import eu.syrelio.api.model.order.Address

internal object ClearAddressAction : (AddressInputPresenter) -> Unit {
    override fun invoke(input: AddressInputPresenter) {
        input.selectAddress(Address.empty)
    }
}
