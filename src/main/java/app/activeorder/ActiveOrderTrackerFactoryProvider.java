/*
 * Dagger Factory that produces ActiveOrderTrackerFactory instances from four dependency providers,
 * which it only stores and passes on without calling them. create builds this provider, newFactory
 * builds the tracker factory directly, and get calls newFactory with the stored providers.
 */
package app.activeorder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveOrderTrackerFactoryProvider implements Factory {
    private final Provider apiServiceProvider;
    private final Provider orderRepositoryProvider;
    private final Provider internetConnectionProvider;
    private final Provider servicesHelperProvider;

    public ActiveOrderTrackerFactoryProvider(Provider apiServiceProvider, Provider orderRepositoryProvider, Provider internetConnectionProvider, Provider servicesHelperProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.internetConnectionProvider = internetConnectionProvider;
        this.servicesHelperProvider = servicesHelperProvider;
    }

    /**
     * Does the same as the constructor and makes no checks on the providers.
     */
    public static ActiveOrderTrackerFactoryProvider create(Provider apiServiceProvider, Provider orderRepositoryProvider, Provider internetConnectionProvider, Provider servicesHelperProvider) {
        return new ActiveOrderTrackerFactoryProvider(apiServiceProvider, orderRepositoryProvider, internetConnectionProvider, servicesHelperProvider);
    }

    public static ActiveOrderTrackerFactory newFactory(Provider apiServiceProvider, Provider orderRepositoryProvider, Provider internetConnectionProvider, Provider servicesHelperProvider) {
        return new ActiveOrderTrackerFactory(apiServiceProvider, orderRepositoryProvider, internetConnectionProvider, servicesHelperProvider);
    }

    /**
     * Each call returns a new ActiveOrderTrackerFactory, and all of them share these same four
     * providers.
     */
    @Override
    public ActiveOrderTrackerFactory get() {
        return newFactory(this.apiServiceProvider, this.orderRepositoryProvider, this.internetConnectionProvider, this.servicesHelperProvider);
    }
}
