/*
 * Holds the inputs for one trip on the map: the two endpoints, distance info, departure times, a
 * route source and whether to draw the route. Equality and hashing use only start, destination,
 * distanceInfo, earliestDeparture and showRoute. Two trips that differ only in departure or route
 * therefore compare equal, while toString prints every field. getEmpty returns one shared instance
 * with null endpoint addresses, no times, an empty resource and an empty route.
 */
package eu.syrelio.features.maps.order

import io.reactivex.Maybe
import app.delegate.toLatLng
import app.map.model.PointLatLng
import app.resource.Resource
import java.time.LocalDateTime

class TripInfo(
    val start: RouteEndpoint,
    val destination: RouteEndpoint,
    val distanceInfo: Resource<*>,
    val departure: LocalDateTime?,
    val earliestDeparture: Long?,
    val route: Maybe<*>,
    val showRoute: Boolean,
) {
    /**
     * Where the cab markers are requested around: the start address's position, or
     * PointLatLng.ZERO while there is no start address.
     */
    val center: PointLatLng
        get() = start.address?.toLatLng() ?: PointLatLng.ZERO

    /**
     * departure and route are left out here and in hashCode alike, which keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so an instance of a subclass never equals a plain
        // TripInfo.
        if (javaClass != other?.javaClass) return false

        other as TripInfo

        if (start != other.start) return false
        if (destination != other.destination) return false
        if (distanceInfo != other.distanceInfo) return false
        if (earliestDeparture != other.earliestDeparture) return false
        if (showRoute != other.showRoute) return false

        return true
    }

    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + destination.hashCode()
        result = 31 * result + distanceInfo.hashCode()
        result = 31 * result + (earliestDeparture?.hashCode() ?: 0)
        result = 31 * result + (showRoute.hashCode())
        return result
    }

    override fun toString(): String {
        return "TripInfo(start=$start, destination=$destination, distanceInfo=$distanceInfo, departure=$departure, earliestDeparture=$earliestDeparture, route=$route, showRoute=$showRoute)"
    }

    companion object {
        private val EMPTY = TripInfo(
            start = RouteEndpoint.FixedEndpoint(null),
            destination = RouteEndpoint.FixedEndpoint(null),
            distanceInfo = Resource.EmptyResource<Nothing>(),
            departure = null,
            earliestDeparture = null,
            route = Maybe.empty<Any>(),
            showRoute = false,
        )

        fun getEmpty(): TripInfo = EMPTY
    }
}
