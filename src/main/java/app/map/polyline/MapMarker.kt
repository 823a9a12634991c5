package app.map.polyline

/**
 * Anything drawn on the map under a stable id: markers and polylines. Diffs of map content match
 * old and new items by this id.
 */
interface MapMarker {
    val id: String
}
