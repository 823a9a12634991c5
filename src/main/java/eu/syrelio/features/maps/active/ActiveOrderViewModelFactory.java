/*
 * Dagger Factory that builds ActiveOrderViewModel from four providers. get() asks each provider
 * for an instance, casts it to the constructor parameter type and passes it to newViewModel, which
 * other generated code can also call directly with ready instances.
 */
package eu.syrelio.features.maps.active;

import app.activeorder.ActiveOrderTracker;

import dagger.internal.Factory;

import app.dialog3.DialogKeyStore;

import eu.syrelio.features.maps.rating.OrderTimestamps;

import javax.inject.Provider;

import app.network.BackendApi;

public final class ActiveOrderViewModelFactory implements Factory {
    /**
     * Providers are untyped; the casts in get() rely on each one yielding the type of its matching
     * constructor parameter.
     */
    private final Provider repositoryProvider;

    private final Provider dialogStorageProvider;

    private final Provider apiServiceProvider;

    private final Provider ratingRepositoryProvider;

    public ActiveOrderViewModelFactory(Provider repositoryProvider, Provider dialogStorageProvider, Provider apiServiceProvider, Provider ratingRepositoryProvider) {

        this.repositoryProvider = repositoryProvider;
        this.dialogStorageProvider = dialogStorageProvider;
        this.apiServiceProvider = apiServiceProvider;

        this.ratingRepositoryProvider = ratingRepositoryProvider;
    }

    public static ActiveOrderViewModelFactory create(
            Provider repositoryProvider,
            Provider dialogStorageProvider,
            Provider apiServiceProvider,
            Provider ratingRepositoryProvider) {

        // Argument order must match the constructor, since all four parameters share the raw
        // Provider type and a swap would still compile.
        return new ActiveOrderViewModelFactory(repositoryProvider,
                dialogStorageProvider,
                apiServiceProvider,
                ratingRepositoryProvider);
    }

    public static ActiveOrderViewModel newViewModel(ActiveOrderTracker orderTracker, DialogKeyStore dialogStorage, BackendApi api, OrderTimestamps ratingTracker) {
        return new ActiveOrderViewModel(orderTracker, dialogStorage, api, ratingTracker);
    }

    @Override
    public ActiveOrderViewModel get() {
        // Providers are asked on every get() call; whether the same instance comes back depends on
        // how each provider is scoped.
        var orderTracker = (ActiveOrderTracker) this.repositoryProvider.get();
        var dialogStorage = (DialogKeyStore) this.dialogStorageProvider.get();
        var api = (BackendApi) this.apiServiceProvider.get();

        var ratingTracker = (OrderTimestamps) this.ratingRepositoryProvider.get();

        return newViewModel(orderTracker, dialogStorage, api, ratingTracker);
    }
}
