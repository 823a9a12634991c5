/*
 * Dagger factory for ActiveOrdersRepository that wires together the backend API, the tracker
 * factory, the order store and the service helper.
 */
package app.activeorder;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.core.ServiceHelper;

import app.network.BackendApi;

/**
 * Each get() pulls current values from the four providers and builds a new ActiveOrdersRepository.
 */
public final class OrderServiceFactory implements Factory {

    private final Provider apiProvider;
    /**
     * Supplies the ActiveOrderTrackerFactory argument, not a repository.
     */
    private final Provider repositoryProvider;
    private final Provider storeProvider;
    private final Provider helperProvider;

    /**
     * The argument order is fixed: API, tracker factory, store, then helper. get() casts each
     * provider's result by position, so providers passed in another order fail with
     * ClassCastException at get(), not here.
     */
    public OrderServiceFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.apiProvider = provider;
        this.repositoryProvider = provider2;
        this.storeProvider = provider3;
        this.helperProvider = provider4;
    }

    public static OrderServiceFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new OrderServiceFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Public static path that builds the repository directly from the four dependencies, without
     * going through providers.
     */
    public static ActiveOrdersRepository newInstance(BackendApi backendApi, ActiveOrderTrackerFactory activeOrderTrackerFactory, ActiveOrderStore activeOrderStore, ServiceHelper serviceHelper) {
        return new ActiveOrdersRepository(backendApi, activeOrderTrackerFactory, activeOrderStore, serviceHelper);
    }

    @Override
    public ActiveOrdersRepository get() {
        return newInstance((BackendApi) this.apiProvider.get(), (ActiveOrderTrackerFactory) this.repositoryProvider.get(), (ActiveOrderStore) this.storeProvider.get(), (ServiceHelper) this.helperProvider.get());
    }
}
