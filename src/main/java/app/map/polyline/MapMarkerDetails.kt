package app.map.polyline

import app.map.model.PointLatLng
import eu.syrelio.features.map.MarkerIcon

/**
 * Describes a map marker with its position, icon and display properties.
 */
data class MapMarkerDetails(
    override val id: String,
    val position: PointLatLng,
    val icon: MarkerIcon,
    val draggable: Boolean = false,
    val rotation: Float = 0f,
    val flat: Boolean = false,
    val alpha: Float = 1f
) : MapMarker
