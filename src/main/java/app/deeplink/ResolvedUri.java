/*
 * Immutable value holding a departure, a destination and a product id, any of which may be null.
 * Equality, hashing and toString all cover the three fields in the same order. Two instances with
 * equal fields are therefore interchangeable as map keys and in comparisons.
 */
package app.deeplink;

import kotlin.jvm.internal.Intrinsics;

public final class ResolvedUri {

    private final PickupLocation departure;

    private final Destination destination;

    private final String productId;

    public ResolvedUri(PickupLocation pickupLocation, Destination destination, String productId) {
        this.departure = pickupLocation;
        this.destination = destination;
        this.productId = productId;
    }

    public final PickupLocation getDeparture() {
        return this.departure;
    }

    public final Destination getDestination() {
        return this.destination;
    }

    public final String getProductId() {
        return this.productId;
    }

    /**
     * Each field is compared with null-aware equality, so two instances whose fields are all null
     * are equal, and a null field equals only another null.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResolvedUri)) {
            return false;
        }
        ResolvedUri resolvedUri = (ResolvedUri) other;
        if (!Intrinsics.areEqual(this.departure, resolvedUri.departure)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.destination, resolvedUri.destination)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productId, resolvedUri.productId)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the fields as ((departure*31)+destination)*31+productId, with null counting as 0.
     * For example, a null departure and destination with productId "a" gives 0, then 0, then 0+97
     * = 97.
     */
    public int hashCode() {
        PickupLocation pickupLocation = this.departure;
        int i = 0;
        int iHashCode = (pickupLocation == null ? 0 : pickupLocation.hashCode()) * 31;
        Destination destination = this.destination;
        int iHashCode2 = (iHashCode + (destination == null ? 0 : destination.hashCode())) * 31;
        String str = this.productId;
        if (str != null) {
            i = str.hashCode();
        }
        return iHashCode2 + i;
    }

    public String toString() {
        return "ResolvedUri(departure=" + this.departure + ", destination=" + this.destination + ", productId=" + this.productId + ')';
    }
}
