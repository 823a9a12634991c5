/*
 * Kotlin function object that maps a GoogleRouting to its first GoogleRoute; the single INSTANCE
 * is created in the static initializer and used by RouteRepository as a map step.
 */
package routing;

import eu.syrelio.maps.api.GoogleRoute;
import eu.syrelio.maps.api.GoogleRouting;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FirstRouteMapper extends Lambda implements Function1 {
    public final static FirstRouteMapper INSTANCE;

    public final GoogleRoute firstRoute(GoogleRouting it) {

        // CollectionsKt.first throws NoSuchElementException on an empty list, so callers filter
        // with HasRoutesPredicate before mapping.
        return (GoogleRoute) CollectionsKt.first(it.getRoutes());
    }

    @Override
    public Object invoke(Object o) {
        return firstRoute((GoogleRouting) o);
    }


    FirstRouteMapper() {
        super(1);
    }

    static {
        FirstRouteMapper instance = new FirstRouteMapper();
        INSTANCE = instance;
    }
}
