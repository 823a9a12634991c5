/*
 * Builds HistoryDetailViewModel instances from a string argument plus a BackendApi and an
 * OrderStatusPollerCache taken from two providers. createPresenter fetches from both providers on
 * every call and returns a new view model each time, while newInstance takes all three values
 * directly.
 */
package orderdetail;

import app.network.BackendApi;

import eu.syrelio.features.menu.history.detail.HistoryDetailViewModel;

import javax.inject.Provider;

public final class OrderDetailPresenterFactory {
    private final Provider apiServiceProvider;
    private final Provider repositoryProvider;

    public OrderDetailPresenterFactory(Provider provider, Provider provider2) {
        this.apiServiceProvider = provider;
        this.repositoryProvider = provider2;
    }

    public static OrderDetailPresenterFactory create(Provider provider, Provider provider2) {
        return new OrderDetailPresenterFactory(provider, provider2);
    }

    public static HistoryDetailViewModel newInstance(String str, BackendApi backendApi, OrderStatusPollerCache orderStatusPollerCache) {
        return new HistoryDetailViewModel(str, backendApi, orderStatusPollerCache);
    }

    public HistoryDetailViewModel createPresenter(String str) {
        // The first provider must yield a BackendApi and the second an OrderStatusPollerCache, or
        // these casts fail.
        return newInstance(str, (BackendApi) this.apiServiceProvider.get(), (OrderStatusPollerCache) this.repositoryProvider.get());
    }
}
