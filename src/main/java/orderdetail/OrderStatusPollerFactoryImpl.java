/*
 * Adapts OrderStatusPollerProvider to the OrderStatusPollerFactory interface so the cache can
 * create pollers by id. The static create wraps one adapter in an InstanceFactory, which returns
 * that same instance on every get.
 */
package orderdetail;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class OrderStatusPollerFactoryImpl implements OrderStatusPoller.OrderStatusPollerFactory {
    private final OrderStatusPollerProvider pollerProvider;

    OrderStatusPollerFactoryImpl(OrderStatusPollerProvider orderStatusPollerProvider) {
        this.pollerProvider = orderStatusPollerProvider;
    }

    public static Provider create(OrderStatusPollerProvider orderStatusPollerProvider) {
        return InstanceFactory.create(new OrderStatusPollerFactoryImpl(orderStatusPollerProvider));
    }

    @Override // orderdetail.OrderStatusPoller.OrderStatusPollerFactory
    public OrderStatusPoller create(String str) {
        return this.pollerProvider.createPoller(str);
    }
}
