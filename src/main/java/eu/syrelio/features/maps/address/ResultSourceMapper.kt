/*
 * Exposes an input presenter's suggestion results, each list wrapped in a Resource, as an
 * ObservableSource for switching or flat-mapping.
 */
package eu.syrelio.features.maps.address

import app.address.SuggestionText

import app.resource.Resource

import io.reactivex.ObservableSource

/**
 * Switches from a presenter to its suggestions stream.
 */
internal object ResultSourceMapper : (AddressInputPresenter) -> ObservableSource<Resource<List<SuggestionText>>> {
    override fun invoke(it: AddressInputPresenter): ObservableSource<Resource<List<SuggestionText>>> {
        return it.suggestions
    }
}
