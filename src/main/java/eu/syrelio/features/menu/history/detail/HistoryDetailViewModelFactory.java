package eu.syrelio.features.menu.history.detail;

import orderdetail.OrderDetailPresenterFactory;

import q7.f_2;
import q7.i_2;

/**
 * Builds view models by passing the order id to repositoryFactory.createPresenter.
 */
public final class HistoryDetailViewModelFactory implements HistoryDetailViewModel.ViewModelFactory {

    private final OrderDetailPresenterFactory repositoryFactory;

    HistoryDetailViewModelFactory(OrderDetailPresenterFactory repositoryFactory) {
        this.repositoryFactory = repositoryFactory;
    }

    /**
     * Wraps a new factory around the given repository factory.
     */
    public static i_2 provide(OrderDetailPresenterFactory repositoryFactory) {
        return f_2.a(new HistoryDetailViewModelFactory(repositoryFactory));
    }

    @Override
    public HistoryDetailViewModel create(String orderId) {
        return repositoryFactory.createPresenter(orderId);
    }
}
