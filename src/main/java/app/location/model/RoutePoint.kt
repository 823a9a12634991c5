package app.location.model

/**
 * One point of a cached [Route]; [order] gives its place along the route. An id of 0 lets the
 * database assign one.
 */
data class RoutePoint(
    val id: Long,
    val routeId: Long,
    val order: Int,
    val latitude: Double,
    val longitude: Double
)
