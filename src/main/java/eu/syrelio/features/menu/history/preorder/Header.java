/*
 * Immutable value holding a pre-order's start and destination endpoints, optional distance info
 * and product. equals and hashCode cover all four fields. PreOrderHeaderModel equality depends on
 * these, so two headers built from equal parts count as the same header.
 */
package eu.syrelio.features.menu.history.preorder;

import eu.syrelio.api.model.order.DistanceInfo;
import eu.syrelio.features.maps.order.RouteEndpoint;

import kotlin.jvm.internal.Intrinsics;

public final class Header {
    /**
     * May be null; it is the only field the constructor does not null-check, and hashCode maps
     * null to 0.
     */
    private final DistanceInfo distanceInfo;
    private final RouteEndpoint start;
    private final RouteEndpoint destination;
    private final OrderProductInfo product;

    public Header(RouteEndpoint start, RouteEndpoint destination, DistanceInfo distanceInfo, OrderProductInfo product) {
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(destination, "destination");
        Intrinsics.checkNotNullParameter(product, "product");
        this.start = start;
        this.destination = destination;
        this.distanceInfo = distanceInfo;
        this.product = product;
    }

    public final RouteEndpoint getDestination() {
        return this.destination;
    }

    public final DistanceInfo getDistanceInfo() {
        return this.distanceInfo;
    }

    public final OrderProductInfo getProduct() {
        return this.product;
    }

    public final RouteEndpoint getStart() {
        return this.start;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Header)) {
            return false;
        }
        Header header = (Header) other;
        // Fields are compared in the same order hashCode combines them; keep both in step when
        // adding a field.
        if (!Intrinsics.areEqual(this.start, header.start)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.destination, header.destination)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.distanceInfo, header.distanceInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.product, header.product)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier combination in the order start, destination, distanceInfo,
        // product; e.g. hashes 1, 2, null, 3 give ((1*31+2)*31+0)*31+3 = 31716.
        int result = ((this.start.hashCode() * 31) + this.destination.hashCode()) * 31;
        DistanceInfo distanceInfo = this.distanceInfo;
        return ((result + (distanceInfo == null ? 0 : distanceInfo.hashCode())) * 31) + this.product.hashCode();
    }

    @Override
    public String toString() {
        return "Header(start=" + this.start + ", destination=" + this.destination + ", distanceInfo=" + this.distanceInfo + ", product=" + this.product + ")";
    }
}
