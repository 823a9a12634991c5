/*
 * Dagger factory that builds an OrderMapViewModel from six providers. get resolves each provider
 * in turn and passes the results to newMapOrder, so every call constructs a new view model. create
 * offers the same wiring as the constructor.
 */
package eu.syrelio.features.maps.order;

import app.core.ServiceHelper;
import app.deeplink.InstallReferrerTracker;
import app.network.BackendApi;
import app.user.UserViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapOrderUiFactory implements Factory {
    /**
     * Going by the casts in get, mapProvider supplies BackendApi, productStateProvider the
     * ProductFilter, addressProvider the InstallReferrerTracker, settingsProvider the
     * SelectedProductHolder, apiProvider the UserViewModel and configProvider the ServiceHelper.
     */
    private final Provider addressProvider;
    private final Provider apiProvider;
    private final Provider configProvider;
    private final Provider mapProvider;
    private final Provider productStateProvider;
    private final Provider settingsProvider;

    /**
     * Constructor arguments line up by position with newMapOrder's parameters, so reordering
     * either breaks the wiring.
     */
    public MapOrderUiFactory(Provider mapProvider, Provider productStateProvider, Provider addressProvider, Provider settingsProvider, Provider apiProvider, Provider configProvider) {
        this.mapProvider = mapProvider;
        this.productStateProvider = productStateProvider;
        this.addressProvider = addressProvider;
        this.settingsProvider = settingsProvider;
        this.apiProvider = apiProvider;
        this.configProvider = configProvider;
    }

    public static MapOrderUiFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new MapOrderUiFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static OrderMapViewModel newMapOrder(BackendApi backendApi, ProductFilter productFilter, InstallReferrerTracker installReferrerTracker, SelectedProductHolder selectedProductHolder, UserViewModel userViewModel, ServiceHelper serviceHelper) {
        return new OrderMapViewModel(backendApi, productFilter, installReferrerTracker, selectedProductHolder, userViewModel, serviceHelper);
    }

    @Override
    public OrderMapViewModel get() {
        // The casts are unchecked; a provider of the wrong type throws ClassCastException at get
        // time rather than at construction.
        return newMapOrder((BackendApi) this.mapProvider.get(), (ProductFilter) this.productStateProvider.get(), (InstallReferrerTracker) this.addressProvider.get(), (SelectedProductHolder) this.settingsProvider.get(), (UserViewModel) this.apiProvider.get(), (ServiceHelper) this.configProvider.get());
    }
}
