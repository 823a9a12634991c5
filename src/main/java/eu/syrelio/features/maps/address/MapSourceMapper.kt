package eu.syrelio.features.maps.address

import app.map.model.Insets

import eu.syrelio.features.map.MapContract
import io.reactivex.ObservableSource

internal object MapSourceMapper : (MapContract) -> ObservableSource<Insets> {
    override fun invoke(it: MapContract): ObservableSource<Insets> {
        // Switches from the map to its event stream (the insets the map reports).
        return it.observeMapEvents()
    }
}
