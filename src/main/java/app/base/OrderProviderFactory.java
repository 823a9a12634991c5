/*
 * Dagger factory that builds an OrderRepository from a SnapshotCache and a LocationRepository,
 * resolving both providers on each get. It asks for the SnapshotCache interface, so the injection
 * graph's binding decides which cache implementation the repository receives. The static helpers
 * build the factory or the repository directly.
 */
package app.base;

import app.cache.SnapshotCache;

import app.maps.LocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderProviderFactory implements Factory<OrderRepository> {
    private final Provider<SnapshotCache> cacheProvider;
    private final Provider<LocationRepository> locationRepositoryProvider;

    public OrderProviderFactory(Provider<SnapshotCache> cacheProvider, Provider<LocationRepository> locationRepositoryProvider) {
        this.cacheProvider = cacheProvider;
        this.locationRepositoryProvider = locationRepositoryProvider;
    }

    @Override
    public OrderRepository get() {
        return createOrderRepository(cacheProvider.get(), locationRepositoryProvider.get());
    }

    public static OrderProviderFactory create(Provider<SnapshotCache> cacheProvider, Provider<LocationRepository> locationRepositoryProvider) {
        return new OrderProviderFactory(cacheProvider, locationRepositoryProvider);
    }

    public static OrderRepository createOrderRepository(SnapshotCache cache, LocationRepository locationRepository) {
        return new OrderRepository(cache, locationRepository);
    }
}
