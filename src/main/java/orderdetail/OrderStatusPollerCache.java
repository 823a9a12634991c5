/*
 * Hands out one OrderStatusPoller per id, creating it through the factory on the first request for
 * that id and reusing it after. get is synchronized, so two threads asking for the same id receive
 * the same poller. The class has no way to remove entries, so each poller stays for the cache's
 * lifetime.
 */
package orderdetail;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class OrderStatusPollerCache {
    private final OrderStatusPoller.OrderStatusPollerFactory factory;
    private final Map pollers;

    public OrderStatusPollerCache(OrderStatusPoller.OrderStatusPollerFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        this.factory = factory;
        this.pollers = new HashMap();
    }

    public final synchronized OrderStatusPoller get(String id) {
        OrderStatusPoller orderStatusPoller;
        Intrinsics.checkNotNullParameter(id, "id");
        orderStatusPoller = (OrderStatusPoller) this.pollers.get(id);
        if (orderStatusPoller == null) {
            orderStatusPoller = this.factory.create(id);
            this.pollers.put(id, orderStatusPoller);
        }
        return orderStatusPoller;
    }
}
