/*
 * Keys a camera position by its runtime class, so distinctUntilChanged drops consecutive positions
 * of the same kind.
 */
package eu.syrelio.features.maps.address

import app.map.model.CameraPosition

internal object PositionClassMapper : (CameraPosition) -> Class<out CameraPosition> {
    override fun invoke(pos: CameraPosition): Class<out CameraPosition> = pos.javaClass
}
