/*
 * Ignores the incoming number and returns an Observable that fails at once with an
 * inaccurate-location IllegalStateException.
 */
package eu.syrelio.features.maps.address

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object InaccurateLocationErrorMapper : (Long) -> ObservableSource<*> {
    override fun invoke(it: Long): ObservableSource<*> {
        return Observable.error<Any>(IllegalStateException("Inaccurate location"))
    }
}
