/*
 * Holds a route's points as a list of Waypoint, read from the overview_polyline key. The
 * parameter's @EnvelopeJson("points") and @Polyline qualifiers select which Moshi adapter decodes
 * that value.
 */
package eu.syrelio.maps.api;

import at.norvatix.moshi.converter.envelope.EnvelopeJson;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import location.Waypoint;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class GoogleRoute {
    private final List points;

    /**
     * GoogleRouteJsonAdapter builds this same qualifier set by hand, so changing these annotations
     * means changing it there too.
     */
    public GoogleRoute(@EnvelopeJson("points") @Polyline @Json(name = "overview_polyline") List<Waypoint> points) {
        Intrinsics.checkNotNullParameter(points, "points");
        this.points = points;
    }

    public final List getPoints() {
        return this.points;
    }
}
