/*
 * Pairs a status string with a list of routes; the constructor rejects null for both, while the
 * routes list has no declared element type and no @Json key names.
 */
package eu.syrelio.maps.api;

import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class GoogleRouting {
    private final List routes;
    private final String status;

    /**
     * status comes first in the constructor, though the fields and getters list routes first.
     */
    public GoogleRouting(String status, List routes) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(routes, "routes");
        this.status = status;
        this.routes = routes;
    }

    public final List getRoutes() {
        return this.routes;
    }

    public final String getStatus() {
        return this.status;
    }
}
