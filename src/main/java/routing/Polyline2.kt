package routing

import app.map.model.PointLatLng

/**
 * A route as a line of points, from its start to its destination.
 */
data class Polyline2(
    val points: List<PointLatLng>,
)
