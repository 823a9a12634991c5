package routing;

/**
 * How a route is travelled. Routes are asked for by car.
 */
public enum TravelMode {
    DRIVING
}
