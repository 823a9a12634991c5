/*
 * Dagger factory for OrderTimestamps: getInstance returns one factory that its holder class
 * creates on first use. Each get or create call builds a fresh OrderTimestamps, so recorded
 * instants are shared only among holders of the same instance.
 */
package eu.syrelio.features.maps.rating;

import dagger.internal.Factory;

public final class OrderTimestampsProvider implements Factory<OrderTimestamps> {

    private static abstract class Holder {
        static final OrderTimestampsProvider INSTANCE;

        static {
            INSTANCE = new OrderTimestampsProvider();
        }
    }

    public static OrderTimestampsProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static OrderTimestamps create() {
        return new OrderTimestamps();
    }

    @Override
    public OrderTimestamps get() {
        return create();
    }
}
