/*
 * Builds OrderTracker instances for a given order id, taking the backend API and the service
 * helper from their providers.
 */
package app.activeorder;

import javax.inject.Provider;

import app.core.ServiceHelper;

import app.network.BackendApi;

public final class OrderTrackerBuilder {

    private final Provider apiProvider;
    private final Provider servicesProvider;

    public OrderTrackerBuilder(Provider apiProvider, Provider servicesProvider) {
        this.apiProvider = apiProvider;
        this.servicesProvider = servicesProvider;
    }

    public static OrderTrackerBuilder create(Provider apiProvider, Provider servicesProvider) {
        return new OrderTrackerBuilder(apiProvider, servicesProvider);
    }

    public static OrderTracker createOrderTracker(String orderId, BackendApi apiService, ServiceHelper servicesHelper) {
        return new OrderTracker(orderId, apiService, servicesHelper);
    }

    /**
     * Every call creates a new tracker, and because OrderTracker connects in its constructor, each
     * call also starts its own request. Two builds for the same id give two independent trackers.
     */
    public OrderTracker build(String orderId) {
        return createOrderTracker(orderId, (BackendApi) this.apiProvider.get(), (ServiceHelper) this.servicesProvider.get());
    }
}
