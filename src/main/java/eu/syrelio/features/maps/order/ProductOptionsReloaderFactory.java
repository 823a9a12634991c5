/*
 * Builds ProductOptionsReloader instances for dependency injection from four javax.inject
 * Providers. create stores the providers. get fetches one value from each, casts it to the
 * expected type and constructs a reloader; newInstance builds one from ready values.
 */
package eu.syrelio.features.maps.order;

import javax.inject.Provider;

import app.core.ServiceHelper;

import app.network.BackendApi;

public final class ProductOptionsReloaderFactory implements dagger.internal.Factory {

    private final Provider apiServiceProvider;
    private final Provider productRepositoryProvider;
    private final Provider valueHolderProvider;
    private final Provider servicesHelperProvider;

    public ProductOptionsReloaderFactory(Provider apiService, Provider productRepository, Provider valueHolder, Provider servicesHelper) {
        this.apiServiceProvider = apiService;
        this.productRepositoryProvider = productRepository;
        this.valueHolderProvider = valueHolder;
        this.servicesHelperProvider = servicesHelper;
    }

    public static ProductOptionsReloaderFactory create(Provider apiService, Provider productRepository, Provider valueHolder, Provider servicesHelper) {
        return new ProductOptionsReloaderFactory(apiService, productRepository, valueHolder, servicesHelper);
    }

    public static ProductOptionsReloader newInstance(BackendApi apiService, OrderMapViewModel productRepository, OrderOptionsStore valueHolder, ServiceHelper servicesHelper) {
        return new ProductOptionsReloader(apiService, productRepository, valueHolder, servicesHelper);
    }

    @Override
    public ProductOptionsReloader get() {
        // Nothing is cached: each call asks every provider again and returns a new reloader. A
        // provider of the wrong type fails here with ClassCastException.
        return newInstance((BackendApi)apiServiceProvider.get(), (OrderMapViewModel)productRepositoryProvider.get(), (OrderOptionsStore)valueHolderProvider.get(), (ServiceHelper)servicesHelperProvider.get());
    }
}
