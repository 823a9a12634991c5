/*
 * Contract for turning a Waypoint into a geocoding result delivered as an RxJava Single.
 */
package routing;

import io.reactivex.Single;

import location.Waypoint;

public interface Geocoder2 {
    Single geocode(Waypoint waypoint);
}
