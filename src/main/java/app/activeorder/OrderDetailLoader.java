/*
 * Function that getOrderDetail hands to computeIfAbsent; for an order id not yet cached, it builds
 * a new ActiveOrderTracker through the factory.
 */
package app.activeorder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OrderDetailLoader extends Lambda implements Function1 {
    final ActiveOrderTrackerFactory factory;

    public OrderDetailLoader(ActiveOrderTrackerFactory q_) {
        super(1);
        this.factory = q_;
    }

    @Override
    public final Object invoke(Object o) {
        String s = (String) o;
        return factory.create(s);
    }
}
