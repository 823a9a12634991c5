/*
 * Kotlin function object returning true when a GoogleRouting holds at least one route;
 * RouteRepository uses its single INSTANCE to drop empty responses before the first route is
 * taken.
 */
package routing;

import eu.syrelio.maps.api.GoogleRouting;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class HasRoutesPredicate extends Lambda implements Function1 {
    public final static HasRoutesPredicate INSTANCE;

    public final Boolean hasRoutes(GoogleRouting it) {
        return !it.getRoutes().isEmpty();
    }

    @Override
    public Object invoke(Object o) {
        return hasRoutes((GoogleRouting) o);
    }


    HasRoutesPredicate() {
        super(1);
    }

    static {
        HasRoutesPredicate instance = new HasRoutesPredicate();
        INSTANCE = instance;
    }
}
