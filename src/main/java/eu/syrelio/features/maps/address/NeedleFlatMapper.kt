/*
 * For each pin state, emits it first, then takes the map's first selection as the start and
 * continues with states StartPositionFlatMapper derives from later selections.
 */
package eu.syrelio.features.maps.address

import eu.syrelio.features.map.MapContract
import eu.syrelio.features.maps.order.target.PinState
import io.reactivex.ObservableSource

internal class NeedleFlatMapper(
    private val map: MapContract
) : (PinState) -> ObservableSource<PinState> {
    override fun invoke(needle: PinState): ObservableSource<PinState> {
        return map.observeSelection()
            .firstOrError()
            .flatMapObservable(StartPositionFlatMapper(map, needle))
            .startWith(needle)
    }
}
