/*
 * Dagger factory that builds a new PreorderViewModel on each get call. get pulls a BackendApi,
 * ProductOptionMapper, RouteRepository and ServiceHelper from its four providers, in that order.
 * It passes them to createModel, which only calls the constructor.
 */
package eu.syrelio.features.menu.history.preorder;

import app.core.ServiceHelper;

import dagger.internal.Factory;

import eu.syrelio.features.maps.order.RouteRepository;
import eu.syrelio.features.maps.order.product.ProductOptionMapper;

import app.network.BackendApi;
import javax.inject.Provider;

public final class PreOrderModelProvider implements Factory {
    /**
     * Raw providers: get casts each result, so a provider bound to the wrong type fails with
     * ClassCastException at get time.
     */
    private final Provider orderProvider;
    private final Provider productProvider;
    private final Provider mapProvider;
    private final Provider settingsProvider;

    public PreOrderModelProvider(Provider orderProvider, Provider productProvider, Provider mapProvider, Provider settingsProvider) {
        this.orderProvider = orderProvider;
        this.productProvider = productProvider;
        this.mapProvider = mapProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Static creation entry point, equivalent to the constructor.
     */
    public static PreOrderModelProvider of(Provider orderProvider, Provider productProvider, Provider mapProvider, Provider settingsProvider) {
        return new PreOrderModelProvider(orderProvider, productProvider, mapProvider, settingsProvider);
    }

    public static PreorderViewModel createModel(BackendApi backendApi, ProductOptionMapper productOptionMapper, RouteRepository routeRepository, ServiceHelper serviceHelper) {
        return new PreorderViewModel(backendApi, productOptionMapper, routeRepository, serviceHelper);
    }

    @Override
    public PreorderViewModel get() {
        return createModel((BackendApi) this.orderProvider.get(), (ProductOptionMapper) this.productProvider.get(), (RouteRepository) this.mapProvider.get(), (ServiceHelper) this.settingsProvider.get());
    }
}
