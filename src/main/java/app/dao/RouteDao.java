/*
 * Abstract route cache that combines single-table queries supplied by a subclass into two
 * composite operations. findRoute looks a route up by its start and end coordinates and pairs it
 * with its ordered points. saveRoute inserts a route first and then its points under the new route
 * id.
 */
package app.dao;

import app.location.model.Route;
import app.location.model.RoutePoint;
import app.map.model.PointLatLng;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class RouteDao {
    public abstract long insertRoute(Route route);

    public abstract void insertRoutePoints(List<RoutePoint> routePoints);

    public abstract Maybe<List<RoutePoint>> getRoutePoints(long routeId);

    public abstract Maybe<Route> findRouteByCoordinates(
            double startLatitude,
            double startLongitude,
            double endLatitude,
            double endLongitude
    );

    public abstract int cleanCache(LocalDate before);

    /**
     * Default-argument entry point: with bit 0 of mask set, before becomes today's date from the
     * system clock; a non-null defaults argument is rejected.
     */
    public static int cleanCache$default(
            RouteDao dao,
            LocalDate before,
            int mask,
            Object defaults
    ) {
        if (defaults != null) {
            throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: cleanCache"
            );
        }
        if ((mask & 1) != 0) {
            before = LocalDate.now();
            Intrinsics.checkNotNullExpressionValue(before, "now(...)");
        }
        return dao.cleanCache(before);
    }

    public final Maybe<Pair<Route, List<RoutePoint>>> findRoute(PointLatLng start, PointLatLng end) {
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(end, "end");

        Maybe<Route> routes = findRouteByCoordinates(
                start.getLat(),
                start.getLng(),
                end.getLat(),
                end.getLng()
        );

        Function1<Route, MaybeSource<Pair<Route, List<RoutePoint>>>> mapper = route -> {
            Intrinsics.checkNotNullParameter(route, "route");
            // Points are loaded with the found route's id, and the pair keeps the route together
            // with its points.
            return getRoutePoints(route.getId()).map(points -> new Pair<>(route, points));
        };

        // When no route matches, the result completes empty and the points are never queried.
        Maybe<Pair<Route, List<RoutePoint>>> result = routes.flatMap(route -> mapper.invoke(route));
        Intrinsics.checkNotNullExpressionValue(result, "flatMap(...)");
        return result;
    }

    public void saveRoute(Route route, List<PointLatLng> routePoints) {
        Intrinsics.checkNotNullParameter(route, "route");
        Intrinsics.checkNotNullParameter(routePoints, "routePoints");

        // The route is inserted first because every point needs its id.
        long routeId = insertRoute(route);
        List<RoutePoint> entities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(routePoints, 10));
        int index = 0;
        for (PointLatLng point : routePoints) {
            int order = index++;
            // order turns negative only after more than Integer.MAX_VALUE points, and then the
            // overflow is reported instead of storing wrapped values.
            if (order < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Id 0 leaves the point id for the database to assign; order follows list position, so
            // the third point gets 2.
            entities.add(new RoutePoint(0, routeId, order, point.getLat(), point.getLng()));
        }
        insertRoutePoints(entities);
    }
}
