/*
 * Dagger factory that builds a RouteRepository from a RouteFinder and a RouteDao. get asks both
 * providers for a value on every call. newInstance lets the repository be built directly from the
 * two values.
 */
package eu.syrelio.features.maps.order;

import app.dao.RouteDao;

import javax.inject.Provider;

import dagger.internal.Factory;

import routing.RouteFinder;

public final class OrderControllerFactory implements Factory {
    private final Provider firstProvider;
    private final Provider secondProvider;

    public OrderControllerFactory(Provider firstProvider, Provider secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static OrderControllerFactory create(Provider firstProvider, Provider secondProvider) {
        return new OrderControllerFactory(firstProvider, secondProvider);
    }

    public static RouteRepository newInstance(RouteFinder routeFinder, RouteDao routeDao) {
        return new RouteRepository(routeFinder, routeDao);
    }

    @Override
    public RouteRepository get() {
        // The first provider must yield a RouteFinder and the second a RouteDao, otherwise the
        // casts throw ClassCastException.
        return newInstance((RouteFinder) firstProvider.get(), (RouteDao) secondProvider.get());
    }
}
