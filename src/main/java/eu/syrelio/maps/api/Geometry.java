/*
 * Immutable wrapper for the Location read from the location key; the constructor rejects null, so
 * every Geometry holds a location.
 */
package eu.syrelio.maps.api;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class Geometry {
    private final Location location;

    public Geometry(@Json(name = "location") Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        this.location = location;
    }

    public final Location getLocation() {
        return this.location;
    }
}
