/*
 * Dagger factory for this package's OrderViewModel, built from a PaymentSettingsRepository and an
 * app.order.OrderViewModel. The two classes share a simple name, so the one in this package is
 * written with its full name. get asks both providers for a value on every call and passes the
 * results to newInstance.
 */
package eu.syrelio.features.maps.order;

import app.order.OrderViewModel;

import app.payment.PaymentSettingsRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class OrderPresenterFactory implements Factory {
    private final Provider sourceProvider;
    private final Provider otherProvider;

    public OrderPresenterFactory(Provider sourceProvider, Provider otherProvider) {
        this.sourceProvider = sourceProvider;
        this.otherProvider = otherProvider;
    }

    public static OrderPresenterFactory create(Provider sourceProvider, Provider otherProvider) {
        return new OrderPresenterFactory(sourceProvider, otherProvider);
    }

    public static eu.syrelio.features.maps.order.OrderViewModel newInstance(PaymentSettingsRepository paymentSettingsRepository, OrderViewModel orderViewModel) {
        return new eu.syrelio.features.maps.order.OrderViewModel(paymentSettingsRepository, orderViewModel);
    }

    @Override
    public eu.syrelio.features.maps.order.OrderViewModel get() {
        // The source provider must yield a PaymentSettingsRepository and the other provider an
        // app.order.OrderViewModel, otherwise the casts throw ClassCastException.
        return newInstance((PaymentSettingsRepository) sourceProvider.get(), (OrderViewModel) otherProvider.get());
    }
}
