/*
 * Returns the wrapped source when sheetCollapsed is true, else an empty Observable that completes
 * at once without emitting.
 */
package eu.syrelio.features.maps.order.product

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class CollapsedGate(private val source: Observable<*>) : (Boolean) -> ObservableSource<*> {

    override fun invoke(sheetCollapsed: Boolean): ObservableSource<*> {
        return if (sheetCollapsed) source else Observable.empty<Any>()
    }
}
