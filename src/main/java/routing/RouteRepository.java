/*
 * RouteFinder backed by MapsApi.directions. It checks the waypoint count, requests directions from
 * the first to the last waypoint, drops responses with no routes and emits the first route, so the
 * resulting Maybe completes empty when the service returns no routes.
 */
package routing;

import eu.syrelio.maps.api.GoogleRoute;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import location.Waypoint;

public final class RouteRepository implements RouteFinder {


    private final MapsApi service;

    public RouteRepository(MapsApi service) {
        super();
        this.service = service;
    }


    /**
     * Unwraps the Kotlin function result to a boolean for RxJava's filter.
     */
    private static final boolean isNonEmpty(Function1 tmp0, Object p0) {

        return (Boolean)tmp0.invoke(p0);
    }

    private static final GoogleRoute firstRoute(Function1 tmp0, Object p0) {

        return (GoogleRoute)tmp0.invoke(p0);
    }

    @Override
    public Maybe route(List waypoints, TravelMode travelMode, boolean alternatives) {

        // Fails eagerly, before any request is made, for zero or one waypoint.
        if(waypoints.size() < 2) {
            throw new IllegalArgumentException("At least 2 waypoints required".toString());
        } else {
            // Only the first and last list entries are sent; entries between them do not reach the
            // request.
            Single routes = this.service.directions((Waypoint) CollectionsKt.first(waypoints),
                    (Waypoint) CollectionsKt.last(waypoints));
            Function1 hasRoutes = HasRoutesPredicate.INSTANCE;
            // filter turns the Single into a Maybe that completes empty for a response without
            // routes, which keeps FirstRouteMapper from calling first on an empty list.
            Maybe nonEmptyRoutes = routes.filter(o -> isNonEmpty(hasRoutes, o));
            Function1 toFirstRoute = FirstRouteMapper.INSTANCE;
            Maybe firstRoutes = nonEmptyRoutes.map(o -> firstRoute(toFirstRoute, o));
           return firstRoutes;

        }
    }
}
