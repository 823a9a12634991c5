/*
 * Dagger factory that builds a new OrderConfirmationViewModel from a repository provider and an
 * option-mapper provider.
 */
package eu.syrelio.features.order.confirmation;

import app.order.OrderViewModel;

import eu.syrelio.features.maps.order.product.ProductOptionMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderConfirmationViewModelFactory implements Factory {
    private final Provider optionMapperProvider;
    private final Provider repositoryProvider;

    public OrderConfirmationViewModelFactory(Provider repositoryProvider, Provider optionMapperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.optionMapperProvider = optionMapperProvider;
    }

    /**
     * create only stores the providers; nothing is resolved until get is called.
     */
    public static OrderConfirmationViewModelFactory create(Provider repositoryProvider, Provider optionMapperProvider) {
        return new OrderConfirmationViewModelFactory(repositoryProvider, optionMapperProvider);
    }

    public static OrderConfirmationViewModel newInstance(OrderViewModel repository, ProductOptionMapper optionMapper) {
        return new OrderConfirmationViewModel(repository, optionMapper);
    }

    @Override
    public OrderConfirmationViewModel get() {
        // Resolves both providers on every call, so each get returns a fresh view model. The casts
        // assume the providers yield an OrderViewModel and a ProductOptionMapper.
        return newInstance((OrderViewModel) repositoryProvider.get(), (ProductOptionMapper) optionMapperProvider.get());
    }
}
