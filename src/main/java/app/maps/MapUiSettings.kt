/*
 * Holds the map's location-display flag; DEFAULT shows location.
 */
package app.maps

data class MapUiSettings(
    val showLocation: Boolean
) {

    companion object {
        val DEFAULT = MapUiSettings(showLocation = true)
    }
}
