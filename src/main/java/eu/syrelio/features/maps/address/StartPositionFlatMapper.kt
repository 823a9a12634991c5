/*
 * From a start camera position, follows later map selections, drops those within about two metres
 * unless Current, collapses runs of the same position kind, and maps each to the needle or Idle;
 * Current, Current, other yields needle, Idle.
 */
package eu.syrelio.features.maps.address

import app.map.model.CameraPosition
import eu.syrelio.features.map.MapContract
import eu.syrelio.features.maps.order.target.PinState
import io.reactivex.ObservableSource

internal class StartPositionFlatMapper(
    private val map: MapContract,
    private val needle: PinState
) : (CameraPosition) -> ObservableSource<PinState> {
    override fun invoke(start: CameraPosition): ObservableSource<PinState> {
        return map.observeSelection()
            .filter(MovedFarFilter(start))
            .distinctUntilChanged(PositionClassMapper)
            .map(TargetSelector(needle))
    }
}
