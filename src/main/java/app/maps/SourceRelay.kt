/*
 * Pushes Observables into a PublishRelay, which delivers each only to subscribers present at that
 * moment.
 */
package app.maps

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable

class SourceRelay {
    private val relay: Relay<Observable<*>> = PublishRelay.create()

    fun emit(source: Observable<*>) {
        relay.accept(source)
    }
}
