/*
 * Holds one chosen suggestion and hands it to a presenter's resolvePrediction, returning the
 * resulting CompletableSource for chaining.
 */
package eu.syrelio.features.maps.address

import app.address.SuggestionText
import io.reactivex.CompletableSource

internal class SubmitAddressMapper(
    private val suggestion: SuggestionText
) : (AddressInputPresenter) -> CompletableSource {
    override fun invoke(it: AddressInputPresenter): CompletableSource {
        return it.resolvePrediction(suggestion)
    }
}
