/*
 * Builds the Retrofit MapsApi from a caller-supplied OkHttpClient and Moshi, adding an
 * ApiInterceptor, polyline JSON decoding and Waypoint query conversion on top of them.
 */
package routing;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class ServiceFactory {
    public final static ServiceFactory INSTANCE;

    public static final MapsApi createService(Moshi moshi, String baseUrl, OkHttpClient
            okHttp) {
        // newBuilder derives a client that shares the base client's connection pool and
        // dispatcher, so adding the interceptor leaves the caller's client unchanged.
        OkHttpClient client = okHttp.newBuilder().addInterceptor(new ApiInterceptor()).build();
        // newBuilder keeps the caller's adapters and adds PolylineAdapterFactory without altering
        // the original Moshi.
        Moshi polylineMoshi = moshi.newBuilder().add(new PolylineAdapterFactory()).build();
        // createAsync makes RxJava subscriptions enqueue calls on OkHttp's dispatcher instead of
        // blocking the subscribing thread, and Retrofit asks converter factories in the order
        // added, so Waypoint query strings come from LatLngConverterFactory.
        Object service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .addConverterFactory(new LatLngConverterFactory())
                .addConverterFactory(MoshiConverterFactory.create(polylineMoshi))
                .build()
                .create(MapsApi.class);
        return (MapsApi) service;
    }

    private ServiceFactory() {
    }

    static {
        ServiceFactory instance = new ServiceFactory();
        INSTANCE = instance;
    }

}
