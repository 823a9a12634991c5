/*
 * Builds an ActiveOrderTracker for a given order id, taking the backend API, order repository,
 * connectivity observer and service helper from its providers. The providers are raw, so each
 * value is cast to its type, and a provider bound to the wrong type fails with ClassCastException
 * inside create.
 */
package app.activeorder;

import app.core.ServiceHelper;
import app.network.BackendApi;
import app.validation.ConnectivityObserver;

import javax.inject.Provider;

public final class ActiveOrderTrackerFactory {
    private final Provider apiServiceProvider;
    private final Provider orderRepositoryProvider;
    private final Provider internetConnectionProvider;
    private final Provider servicesHelperProvider;

    public ActiveOrderTrackerFactory(Provider apiServiceProvider, Provider orderRepositoryProvider, Provider internetConnectionProvider, Provider servicesHelperProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.internetConnectionProvider = internetConnectionProvider;
        this.servicesHelperProvider = servicesHelperProvider;
    }

    /**
     * Every call asks each provider again, so each tracker gets whatever instance that provider's
     * binding hands out.
     */
    public final ActiveOrderTracker create(String orderId) {
        Object api = this.apiServiceProvider.get();
        BackendApi backendApi = (BackendApi) api;
        Object repository = this.orderRepositoryProvider.get();
        ActiveOrdersRepository orderRepository = (ActiveOrdersRepository) repository;
        Object connection = this.internetConnectionProvider.get();
        ConnectivityObserver observer = (ConnectivityObserver) connection;
        Object statsHelper = this.servicesHelperProvider.get();
        return new ActiveOrderTracker(orderId, backendApi, orderRepository, observer, (ServiceHelper) statsHelper);
    }
}
