/*
 * Builder and component pair that satisfies ApiComponent. The Builder stores the three
 * dependencies, rejecting null in each setter, and build checks that all three were set before
 * constructing ApiComponentImpl. The component then creates a new MapsApi through ServiceProvider
 * on every routeFinder or geocoder call and wraps it in a RouteRepository or a MapModel. Nothing
 * is cached, so each call configures a fresh Retrofit service and two finders from the same
 * component do not share one.
 */
package routing;

import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public abstract class ApiComponentFactory {

    public static ApiComponent.Builder newBuilder() {
        return new Builder();
    }

    private final static class Builder implements ApiComponent.Builder {
        private OkHttpClient okHttpClient;

        private Moshi moshi;

        private String baseUrl;

        private Builder() {
        }

        @Override
        public Builder okHttpClient(OkHttpClient okHttpClient) {
            // Preconditions.checkNotNull throws NullPointerException here, so a null is reported
            // at the setter that received it rather than later at build.
            this.okHttpClient = Preconditions.checkNotNull(okHttpClient);
            return this;
        }

        @Override
        public Builder moshi(Moshi moshi) {
            this.moshi = Preconditions.checkNotNull(moshi);
            return this;
        }

        @Override
        public Builder baseUrl(String baseUrl) {
            this.baseUrl = Preconditions.checkNotNull(baseUrl);
            return this;
        }

        @Override
        public ApiComponent build() {
            // Each check throws IllegalStateException naming the missing type when its setter was
            // never called; they run in this order, so the first unset dependency in the list is
            // the one reported.
            Preconditions.checkBuilderRequirement(okHttpClient, OkHttpClient.class);
            Preconditions.checkBuilderRequirement(moshi, Moshi.class);
            Preconditions.checkBuilderRequirement(baseUrl, String.class);
            return new ApiComponentImpl(okHttpClient, moshi, baseUrl);
        }
    }

    private final static class ApiComponentImpl implements ApiComponent {
        private final ApiComponentImpl self = this;

        private final OkHttpClient okHttpClient;

        private final Moshi moshi;

        private final String baseUrl;

        private ApiComponentImpl(OkHttpClient okHttpClient, Moshi moshi, String baseUrl) {

            this.moshi  = moshi;
            this.baseUrl = baseUrl;
            this.okHttpClient = okHttpClient;
        }

        @Override
        public RouteFinder routeFinder() {
            return createRouteFinder();
        }

        @Override
        public Geocoder2 geocoder() {
            return createGeocoder();
        }

        private MapModel createGeocoder() {
            return new MapModel(createService());
        }

        private RouteRepository createRouteFinder() {
            return new RouteRepository(createService());
        }

        private MapsApi createService() {
            return ServiceProvider.provideService(moshi, baseUrl, okHttpClient);
        }
    }
}
