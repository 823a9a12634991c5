package eu.syrelio.features.maps.address

import eu.syrelio.features.map.MapContract
import io.reactivex.ObservableSource

internal object MapSourceMapper : (MapContract) -> ObservableSource<*> {
    override fun invoke(it: MapContract): ObservableSource<*> {
        // Switches from the map to its event stream; the element type is erased.
        return it.observeMapEvents()
    }
}
