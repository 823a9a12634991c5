/*
 * Dependency-injection contract exposing a RouteFinder and a Geocoder2; its nested Builder
 * collects an OkHttpClient, a Moshi instance and a base URL before build.
 */
package routing;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

public interface ApiComponent {
    RouteFinder routeFinder();

    Geocoder2 geocoder();

    interface Builder {

        Builder okHttpClient(OkHttpClient okHttpClient);


        Builder moshi(Moshi moshi);


        Builder baseUrl(String baseUrl);

       ApiComponent build();
    }



}
