/*
 * Holds an order's start and destination addresses, a stop polyline and a pickup flag. At
 * construction it computes a LatLngBounds enclosing every known point. The bounds never change
 * afterwards, because all fields are final.
 */
package eu.syrelio.features.menu.history.preorder;

import eu.syrelio.api.model.order.Address;

import app.map.model.LatLngBounds;
import app.map.model.PointLatLng;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import app.delegate.LocationKt;

import routing.Polyline2;

public final class OrderRoute {
    private final Address destination;
    private final Polyline2 stopsSource;
    private final Address start;
    /**
     * Bounds around start, destination and every stop, computed once in the constructor.
     */
    private final LatLngBounds route;
    private final boolean pickupRequired;

    public OrderRoute(Address start, Address destination, Polyline2 stopsSource, boolean pickupRequired) {
        this.start = start;
        this.destination = destination;
        this.stopsSource = stopsSource;
        this.pickupRequired = pickupRequired;
        // A null start or destination is dropped rather than failing, so an order with only one
        // address still yields bounds.
        Sequence points = SequencesKt.filterNotNull(SequencesKt.sequenceOf(new PointLatLng[]{start != null ? LocationKt.toLatLng(start) : null, destination != null ? LocationKt.toLatLng(destination) : null}));
        List list;
        // A missing polyline, or one whose points are null, contributes no stops.
        if (stopsSource == null || (list = stopsSource.getPoints()) == null) {
            list = CollectionsKt.emptyList();
        }
        // Bounds over start, destination and stops; falls back to the zero point when there are none.
        Sequence stops = SequencesKt.ifEmpty(SequencesKt.plus(points, (Iterable) list), DefaultStopsFactory.instance);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Each point widens the builder; with only the zero fallback the bounds collapse to that
        // single point.
        for (Iterator iterator = stops.iterator(); iterator.hasNext();) {
            builder = builder.includePoint((PointLatLng) iterator.next());
        }
        this.route = builder.build();
    }

    public final Address getDestination() {
        return this.destination;
    }

    public final boolean isPickupRequired() {
        return this.pickupRequired;
    }

    public final Address getStart() {
        return this.start;
    }
}
