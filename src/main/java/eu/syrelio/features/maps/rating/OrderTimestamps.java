/*
 * Keeps, per order id, the instant at which record was last called for it; getTimestamp returns
 * null for an id never recorded, and recording the same id again overwrites the earlier instant.
 */
package eu.syrelio.features.maps.rating;

import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OrderTimestamps {

    private final Map timestamps = new LinkedHashMap();

    public final Instant getTimestamp(String orderId) {
        return (Instant) this.timestamps.get(orderId);
    }

    public final void record(String orderId) {
        Map map = this.timestamps;
        Instant now = Instant.now();
        map.put(orderId, now);
    }
}
