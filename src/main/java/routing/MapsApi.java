/*
 * Retrofit description of the geocoding and directions GET endpoints, relative to the base URL;
 * each Waypoint query parameter becomes text through LatLngConverterFactory.
 */
package routing;

import eu.syrelio.maps.api.GoogleGeoCodeResponse;
import eu.syrelio.maps.api.GoogleRouting;

import io.reactivex.Single;

import location.Waypoint;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MapsApi {

    @GET("ext/addresses/geocode")
    Single<GoogleGeoCodeResponse> geocode(@Query("latlng") Waypoint latLng);

    @GET("ext/addresses/directions")
    Single<GoogleRouting> directions(@Query("origin") Waypoint origin, @Query("destination") Waypoint destination);
}
