package eu.syrelio.features.maps.order;

import app.order.OrderSnapshot;

import functions.p_2;

import tb.n_2;

final class TripInfoEquality extends tb.o_2 implements p_2
{
    public static final TripInfoEquality INSTANCE;

    static {
        INSTANCE = new TripInfoEquality();
    }

    TripInfoEquality() {
        super(2);
    }

    /**
     * Two snapshots count as the same trip when both primary and secondary keys match. Changes to
     * any other field do not re-run the product filter.
     */
    public final Boolean isSameTrip(final OrderSnapshot t, final OrderSnapshot t2) {
        n_2.f(t, "a");
        n_2.f(t2, "b");
        return n_2.a(t.getPrimaryKey(), t2.getPrimaryKey()) && n_2.a(t.getSecondaryKey(), t2.getSecondaryKey());
    }

    @Override
    public Object q(Object p1, Object p2) {
        return isSameTrip((OrderSnapshot) p1, (OrderSnapshot) p2);
    }
}
