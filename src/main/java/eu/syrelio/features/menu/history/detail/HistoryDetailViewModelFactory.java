/*
 * Implements the view model factory by delegating to the presenter factory, whose createPresenter
 * returns a HistoryDetailViewModel for the given order id. The provide method wraps a single
 * instance for injection.
 */
package eu.syrelio.features.menu.history.detail;

import orderdetail.OrderDetailPresenterFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class HistoryDetailViewModelFactory implements HistoryDetailViewModel.ViewModelFactory {

    private final OrderDetailPresenterFactory repositoryFactory;

    HistoryDetailViewModelFactory(OrderDetailPresenterFactory repositoryFactory) {
        this.repositoryFactory = repositoryFactory;
    }

    public static Provider provide(OrderDetailPresenterFactory repositoryFactory) {
        // The same factory instance is handed out on every request.
        return InstanceFactory.create(new HistoryDetailViewModelFactory(repositoryFactory));
    }

    @Override
    public HistoryDetailViewModel create(String orderId) {
        return repositoryFactory.createPresenter(orderId);
    }
}
