package eu.syrelio.features.maps.address

import io.reactivex.ObservableSource

/**
 * Switches from a presenter to its suggestions stream; the element type is erased.
 */
internal object ResultSourceMapper : (AddressInputPresenter) -> ObservableSource<*> {
    override fun invoke(it: AddressInputPresenter): ObservableSource<*> {
        return it.suggestions
    }
}
