/*
 * Top-level geocoding reply: the list of GoogleGeoCodeResult entries and the status string, from
 * the JSON keys results and status. Both must be non-null, but an empty results list is accepted
 * as it is.
 */
package eu.syrelio.maps.api;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class GoogleGeoCodeResponse {
    private final List results;
    private final String status;

    public GoogleGeoCodeResponse(@Json(name = "results") List<GoogleGeoCodeResult> results, @Json(name = "status") String status) {
        Intrinsics.checkNotNullParameter(results, "results");
        Intrinsics.checkNotNullParameter(status, "status");
        this.results = results;
        this.status = status;
    }

    public final List getResults() {
        return this.results;
    }

    public final String getStatus() {
        return this.status;
    }
}
