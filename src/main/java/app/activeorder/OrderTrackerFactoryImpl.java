/*
 * Adapts OrderTrackerBuilder to the OrderTracker.OrderTrackerFactory interface by forwarding
 * create to build.
 */
package app.activeorder;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class OrderTrackerFactoryImpl implements OrderTracker.OrderTrackerFactory {

    private final OrderTrackerBuilder builder;

    OrderTrackerFactoryImpl(OrderTrackerBuilder builder) {
        this.builder = builder;
    }

    /**
     * Wraps one factory instance in a Dagger InstanceFactory, so the returned provider hands out
     * that same instance on every get().
     */
    public static Provider wrap(OrderTrackerBuilder builder) {
        return InstanceFactory.create(new OrderTrackerFactoryImpl(builder));
    }

    @Override
    public OrderTracker create(String orderId) {
        return this.builder.build(orderId);
    }
}
