/*
 * Contract for finding a route through a list of waypoints with a travel mode and an alternatives
 * flag, emitting through an RxJava Maybe; Defaults supplies the default-argument form.
 */
package routing;

import io.reactivex.Maybe;

import java.util.List;

public interface RouteFinder {
   Maybe route(List waypoints, TravelMode travelMode, boolean alternatives);

    public abstract static class Defaults {

        // Applies the default arguments of route: mask bit 2 selects DRIVING, bit 4 selects false.
        public static Maybe route(RouteFinder finder, List waypoints, TravelMode travelMode, boolean alternatives, int mask, Object handler) {
            // A non-null handler is rejected. Example: mask 6 applies both defaults, so the call
            // becomes finder.route(waypoints, DRIVING, false).
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: route");
            }
            return finder.route(waypoints, (mask & 2) != 0 ? TravelMode.DRIVING : travelMode, (mask & 4) != 0 ? false : alternatives);
        }
    }
}
