package eu.syrelio.features.menu.history.preorder;

import app.core.ServiceHelper;

import dagger.internal.Factory;

import eu.syrelio.features.maps.order.RouteRepository;
import eu.syrelio.features.maps.order.product.ProductOptionMapper;

import app.network.BackendApi;

/**
 * Dagger factory for PreorderViewModel. Each get() builds a new model from the four providers.
 */
public final class PreOrderModelProvider implements Factory {
    private final db.a_2 orderProvider;
    private final db.a_2 productProvider;
    private final db.a_2 mapProvider;
    private final db.a_2 settingsProvider;

    /**
     * The argument order fixes the casts in get(). Swapping two providers makes get() throw
     * ClassCastException.
     */
    public PreOrderModelProvider(db.a_2 orderProvider, db.a_2 productProvider, db.a_2 mapProvider, db.a_2 settingsProvider) {
        this.orderProvider = orderProvider;
        this.productProvider = productProvider;
        this.mapProvider = mapProvider;
        this.settingsProvider = settingsProvider;
    }

    public static PreOrderModelProvider of(db.a_2 orderProvider, db.a_2 productProvider, db.a_2 mapProvider, db.a_2 settingsProvider) {
        return new PreOrderModelProvider(orderProvider, productProvider, mapProvider, settingsProvider);
    }

    public static PreorderViewModel createModel(BackendApi backendApi, ProductOptionMapper productOptionMapper, RouteRepository routeRepository, ServiceHelper serviceHelper) {
        return new PreorderViewModel(backendApi, productOptionMapper, routeRepository, serviceHelper);
    }

    @Override
    public PreorderViewModel get() {
        // The providers are read in constructor order: BackendApi, ProductOptionMapper,
        // RouteRepository, ServiceHelper.
        return createModel((BackendApi) this.orderProvider.get(), (ProductOptionMapper) this.productProvider.get(), (RouteRepository) this.mapProvider.get(), (ServiceHelper) this.settingsProvider.get());
    }
}
