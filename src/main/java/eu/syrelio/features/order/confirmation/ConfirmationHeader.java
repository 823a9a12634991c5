/*
 * Immutable value pairing a trip with product info, as built by the confirmation view model.
 * Equality, hash and string form are all derived from both fields, so two headers built from equal
 * inputs compare equal.
 */
package eu.syrelio.features.order.confirmation;

import eu.syrelio.features.maps.order.TripInfo;
import eu.syrelio.features.menu.history.preorder.OrderProductInfo;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmationHeader {
    private final OrderProductInfo info;
    private final TripInfo trip;

    /**
     * Both arguments are rejected when null, so the getters never return null.
     */
    public ConfirmationHeader(TripInfo trip, OrderProductInfo info) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        Intrinsics.checkNotNullParameter(info, "info");
        this.trip = trip;
        this.info = info;
    }

    public final OrderProductInfo getInfo() {
        return this.info;
    }

    public final TripInfo getTrip() {
        return this.trip;
    }

    /**
     * Combines the two hashes as 31 × trip hash + info hash, matching the two fields that equals
     * compares.
     */
    public int hashCode() {
        return (this.trip.hashCode() * 31) + this.info.hashCode();
    }

    public String toString() {
        return "Header(trip=" + this.trip + ", info=" + this.info + ")";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfirmationHeader)) {
            return false;
        }
        ConfirmationHeader confirmationHeader = (ConfirmationHeader) other;
        if (!Intrinsics.areEqual(this.trip, confirmationHeader.trip)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.info, confirmationHeader.info)) {
            return false;
        }
        return true;
    }
}
