/*
 * Creates OrderStatusPoller instances for an id, taking a BackendApi from the provider on each
 * createPoller call. Because the poller connects in its constructor, each call sets up a new
 * backend stream.
 */
package orderdetail;

import app.network.BackendApi;

import javax.inject.Provider;

public final class OrderStatusPollerProvider {
    private final Provider apiServiceProvider;

    public OrderStatusPollerProvider(Provider provider) {
        this.apiServiceProvider = provider;
    }

    public static OrderStatusPollerProvider create(Provider provider) {
        return new OrderStatusPollerProvider(provider);
    }

    public static OrderStatusPoller newInstance(String str, BackendApi backendApi) {
        return new OrderStatusPoller(str, backendApi);
    }

    public OrderStatusPoller createPoller(String str) {
        return newInstance(str, (BackendApi) this.apiServiceProvider.get());
    }
}
