/*
 * Dagger factory for OrderStatusPollerCache. Each get() builds a new cache from the provided
 * poller factory, so pollers are shared only among users of the same cache instance.
 */
package orderdetail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderStatusPollerCacheFactory implements Factory {
    private final Provider provider;

    public OrderStatusPollerCacheFactory(Provider provider) {
        this.provider = provider;
    }

    public static OrderStatusPollerCacheFactory create(Provider provider) {
        return new OrderStatusPollerCacheFactory(provider);
    }

    public static OrderStatusPollerCache newInstance(OrderStatusPoller.OrderStatusPollerFactory orderStatusPollerFactory) {
        return new OrderStatusPollerCache(orderStatusPollerFactory);
    }

    @Override
    public OrderStatusPollerCache get() {
        return newInstance((OrderStatusPoller.OrderStatusPollerFactory) this.provider.get());
    }
}
