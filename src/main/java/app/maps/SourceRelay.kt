package app.maps

import app.rx.PublishSubject2
import app.rx.Relay
import io.reactivex.Observable

class SourceRelay {
    /**
     * emit forwards the Observable itself, not its items; it is not subscribed here.
     */
    private val relay: Relay<Observable<*>> = PublishSubject2.create()

    fun emit(source: Observable<*>) {
        relay.accept(source)
    }
}
