/*
 * Pairs a destination's display info with its map position. The default has NoTime and position
 * ZERO.
 */
package destination

import app.map.model.PointLatLng

data class DestinationModel(val displayInfo: DisplayInfo, val position: PointLatLng) {
    companion object {
        val default = DestinationModel(
            displayInfo = DisplayInfo.NoTime,
            position = PointLatLng.ZERO
        )
    }
}
