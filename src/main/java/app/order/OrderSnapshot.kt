package app.order

import eu.syrelio.features.maps.order.RouteEndpoint
import java.time.LocalDateTime

/**
 * The trip as the current draft describes it: start and destination endpoints, the chosen pickup
 * time ("A-TERMIN") and whether a route may be drawn (not when either end is a station).
 * OrderViewModel builds one per draft; OrderMapViewModel filters the products against it.
 */
data class OrderSnapshot(
    val start: RouteEndpoint,
    val destination: RouteEndpoint,
    val time: LocalDateTime?,
    val showRoute: Boolean
) {
    /** The start endpoint under the name the view model uses. */
    val departure: RouteEndpoint
        get() = start

    /** The product filter depends on the endpoints only: the start first... */
    val primaryKey: RouteEndpoint
        get() = start

    /** ...then the destination. */
    val secondaryKey: RouteEndpoint
        get() = destination

    companion object {
        private val EMPTY = OrderSnapshot(
            RouteEndpoint.createVariable(),
            RouteEndpoint.createVariable(),
            null,
            false
        )

        /** Both endpoints without an address, no time, no route. */
        @JvmStatic
        fun empty(): OrderSnapshot = EMPTY
    }
}
