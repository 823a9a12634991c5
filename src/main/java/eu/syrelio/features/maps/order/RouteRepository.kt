/*
 * Supplies driving routes between two points as a Maybe of a polyline. It looks first in an
 * in-memory map, then in the database, then asks the routing service, and stores service results
 * in the database for two days. getRoute builds one cached Maybe per start/destination key while
 * holding the lock on routeCache, so concurrent callers share a single load. When the service
 * fails, fetchRoute removes the key again so a later call can retry. Database reads and writes run
 * on the io scheduler, and observeRoute delivers results on the main thread. Old rows are purged
 * once, in the background, when the repository is created.
 */
package eu.syrelio.features.maps.order

import app.dao.RouteDao
import app.delegate.toLatLng
import app.location.model.Route
import app.location.model.RoutePoint
import app.log.Logger
import app.map.model.PointLatLng
import routing.Polyline2
import app.rx.logMaybe
import eu.syrelio.api.model.order.Address
import eu.syrelio.maps.api.GoogleRoute
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import routing.RouteFinder
import location.Waypoint
import routing.TravelMode
import java.time.LocalDate

class RouteRepository(
        private val router: RouteFinder,
        private val routeDao: RouteDao
) {

    companion object
    {
    }

    /**
     * Holds Maybe chains ending in cache(), so the first subscriber triggers the load and later
     * ones replay its result. All access synchronizes on this map.
     */
    private val routeCache: MutableMap<RouteKey, Maybe<Polyline2>> = hashMapOf()

    init
    {
        // remove old routes from the route cache in the background
        Single.fromCallable(this::removeOldRoutes)
            .subscribeOn(Schedulers.io())
            .subscribe(RemovedRoutesLogger::logRemovedCount, ErrorLogger::logError)
    }

    /**
     * Passes today's date to the DAO. fetchRoute writes rows with a validUntil two days ahead.
     */
    private fun removeOldRoutes() = this.routeDao.cleanCache(LocalDate.now())

    /**
     * Completes empty when the DAO finds no row, which lets getRoute fall through to fetchRoute.
     */
    private fun queryDatabase(key: RouteKey): Maybe<Polyline2> =
            this.routeDao.findRoute(key.getStart(), key.getDestination())
                    .map(RouteStepsMapper::toPolyline)

    private fun fetchRoute(key: RouteKey): Maybe<Polyline2> {
        val pointFrom = Waypoint(key.getStart().lat, key.getStart().lng)
        val pointTo = Waypoint(key.getDestination().lat, key.getDestination().lng)

        // Because of onErrorComplete, a failed request reaches callers as an empty result rather
        // than an error. The key has already been removed from the cache by then.
        @Suppress("UNCHECKED_CAST")
        return (this.router
            .route(listOf(pointFrom, pointTo), TravelMode.DRIVING, false) as Maybe<GoogleRoute>)
            .map(RoutePolylineMapper::toPolyline)
            // if we encounter an error, invalidate the cache to allow more attempts
            .doOnError { synchronized(this.routeCache)
            {
                // Without this removal, the cached Maybe would keep replaying the failure for this
                // key.
                this.routeCache.remove(key)
            } }
            .onErrorComplete()
            .observeOn(Schedulers.io())
            // save the result to local database
            .doOnSuccess { mergedRoute ->
                val startLat = key.getStart().lat
                val startLng = key.getStart().lng
                val destinationLat = key.getDestination().lat
                val destinationLng = key.getDestination().lng

                // delete cached routes after 2 days
                val queriedAt = LocalDate.now().plusDays(2)

                // Route stores only the endpoints and the expiry date. The points are passed to
                // saveRoute separately.
                val routeLiveData = Route(
                    startLat = startLat,
                    startLng = startLng,
                    destinationLat = destinationLat,
                    destinationLng = destinationLng,
                    validUntil = queriedAt
                )
                val routePoints = mergedRoute.points.map { PointLatLng(it.latitude, it.longitude) }

                // Runs on the io scheduler because of the observeOn above.
                this.routeDao.saveRoute(routeLiveData, routePoints)
            }
    }

    fun getRoute(start: PointLatLng?, destination: PointLatLng?): Maybe<Polyline2> {
        // A missing point returns empty and leaves the cache untouched.
        if (start == null || destination == null) {
            return Maybe.empty()
        }

        // The lookup and the insert form one critical section, so two callers with the same key
        // cannot both build a chain.
        synchronized(this.routeCache) {
            val key = RouteKey(start, destination)
            var route = this.routeCache[key]

            if (route == null) {
                // Maybe.defer delays building the service request until the database result turns
                // out to be empty.
                route = queryDatabase(key)
                    .doOnSuccess(FoundInDbLogger::log)
                    // if no route is returned from db -> try to fetch it
                    .switchIfEmpty(Maybe.defer { fetchRoute(key) }
                        .doOnSuccess(QueriedFromApiLogger::log))
                    .subscribeOn(Schedulers.io())
                    .logMaybe("Load route ${key.getStart()} to ${key.getDestination()}")
                    .cache()

                this.routeCache[key] = route
            } else {
                // On a cache hit, the stored Maybe is returned, and subscribing to it again
                // replays its result.
                Logger.warn("Found existing route")
            }

            return route
        }
    }

    fun observeRoute(start: Address?, destination: Address?): Maybe<Polyline2> =
        getRoute(start?.toLatLng(), destination?.toLatLng())
            .observeOn(AndroidSchedulers.mainThread())

    /** A key-class for the route cache. */
    private class RouteKey(start: PointLatLng, destination: PointLatLng) {

        // Keys match whenever the formatted strings of both points match, even if the raw
        // coordinates differ below that format.
        private val key = "${start.toFormattedString()};${destination.toFormattedString()}"

        private val start = start
        private val destination = destination

        fun getStart(): PointLatLng = this.start
        fun getDestination(): PointLatLng = this.destination

        override fun hashCode(): Int = this.key.hashCode()

        // Compares only the key string, which matches hashCode, so map lookups stay consistent.
        override fun equals(other: Any?): Boolean = when (other?.javaClass) {
            RouteKey::class.java -> (other as RouteKey).key == this.key
            else -> false
        }

    }

    private object RouteStepsMapper {

        /** Converts the stored route points to a polyline. */
        fun toPolyline(m: Pair<Route, List<RoutePoint>>): Polyline2 {
			val (route, points) = m
            // Keeps the order of the stored points as the DAO returns them.
            return Polyline2(points.map { PointLatLng(it.latitude, it.longitude) })
        }
    }

    private object RoutePolylineMapper {

        fun toPolyline(it: GoogleRoute): Polyline2 {
            // The route's points are cast to Waypoint before their coordinates are copied.
            @Suppress("UNCHECKED_CAST")
            return Polyline2((it.points as List<Waypoint>).map { PointLatLng(it.latitude, it.longitude) })
        }
    }

    private object ErrorLogger {
        fun logError(e: Throwable) {
            Logger.logThrowable(e)
        }
    }

    private object FoundInDbLogger {
        fun log(polyline: Polyline2) {
            Logger.verbose("Found route in DB")
        }
    }

    private object QueriedFromApiLogger {
        fun log(polyline: Polyline2) {
            Logger.info("Queried route from API")
        }
    }

    private object RemovedRoutesLogger {
        /**
         * The count is nullable and is printed as "null" when the DAO returns none.
         */
        fun logRemovedCount(count: Int?) {
            Logger.warn("Removed $count old routes from cache")
        }
    }

}
