/*
 * Ignores its Unit trigger and hands back the behavior's stateChanges stream, the same source each
 * time.
 */
package eu.syrelio.features.maps.order.product

import io.reactivex.ObservableSource

internal class BehaviorObservableMapper(private val behavior: LockableBottomSheetBehavior<*>) : (Unit) -> ObservableSource<*> {

    override fun invoke(trigger: Unit): ObservableSource<*> {
        return behavior.stateChanges
    }
}
