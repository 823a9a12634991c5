package eu.syrelio.features.maps.address

import app.map.model.CameraPosition2

internal object PositionClassMapper : (CameraPosition2) -> Class<out CameraPosition2> {
    /**
     * Keys by runtime class, so positions of one subtype compare equal.
     */
    override fun invoke(pos: CameraPosition2): Class<out CameraPosition2> = pos.javaClass
}
