// Stand-in for Google Places' FindAutocompletePredictionsRequest (com.google.android.libraries.places:places).
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.LocationBias;

public final class FindAutocompletePredictionsRequest {
    private final String query;
    private final LocationBias locationBias;
    private final AutocompleteSessionToken sessionToken;

    private FindAutocompletePredictionsRequest(String query, LocationBias locationBias, AutocompleteSessionToken sessionToken) {
        this.query = query;
        this.locationBias = locationBias;
        this.sessionToken = sessionToken;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() {
        return query;
    }

    public LocationBias getLocationBias() {
        return locationBias;
    }

    public AutocompleteSessionToken getSessionToken() {
        return sessionToken;
    }

    /**
     * Google Places' builder can also set countries, type filters, a location restriction and an
     * origin; this one has only these three.
     */
    public static final class Builder {
        private String query;
        private LocationBias locationBias;
        private AutocompleteSessionToken sessionToken;

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setLocationBias(LocationBias locationBias) {
            this.locationBias = locationBias;
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(query, locationBias, sessionToken);
        }
    }
}
