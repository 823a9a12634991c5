/*
 * A distinctUntilChanged test for trip snapshots. Two snapshots count as the same when both their
 * primary and their secondary keys are equal, including when both are null. As a result,
 * updateTripInfo re-runs the product filter only when a key changes.
 */
package eu.syrelio.features.maps.order;

import app.order.OrderSnapshot;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TripInfoEquality extends Lambda implements Function2
{
    public static final TripInfoEquality INSTANCE;

    static {
        INSTANCE = new TripInfoEquality();
    }

    TripInfoEquality() {
        super(2);
    }

    public final Boolean isSameTrip(final OrderSnapshot t, final OrderSnapshot t2) {
        Intrinsics.checkNotNullParameter(t, "a");
        Intrinsics.checkNotNullParameter(t2, "b");
        return Intrinsics.areEqual(t.getPrimaryKey(), t2.getPrimaryKey()) && Intrinsics.areEqual(t.getSecondaryKey(), t2.getSecondaryKey());
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return isSameTrip((OrderSnapshot) p1, (OrderSnapshot) p2);
    }
}
