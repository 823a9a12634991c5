/*
 * Holds one order's state for the detail screen and performs its network actions. The constructor
 * fetches the status poller for the order id from the cache and exposes that poller's
 * ConnectableObservable as the order stream; refreshOrder asks the poller to fetch again.
 * updateBillOption and deleteOrder build their requests with cache(), so the request runs once and
 * every subscriber shares its outcome.
 */
package eu.syrelio.features.menu.history.detail;

import androidx.lifecycle.ViewModel;

import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.order.OptionBill;
import eu.syrelio.api.model.order.OrderUpdate;

import io.reactivex.Completable;
import io.reactivex.observables.ConnectableObservable;

import app.network.BackendApi;
import app.network.OrderRequestExtensionsKt;
import orderdetail.OrderStatusPoller;
import orderdetail.OrderStatusPollerCache;
import app.resource.Resource;

public final class HistoryDetailViewModel extends ViewModel {

    private final BackendApi apiService;
    private final OrderStatusPollerCache orderDetailRepositoryManager;

    private final String orderId;
    private final OrderStatusPoller orderDetailRepository;
    private final ConnectableObservable<Resource<Order>> orderObservable;

    public interface ViewModelFactory {

        HistoryDetailViewModel create(String orderId);
    }

    public HistoryDetailViewModel(String orderId, BackendApi apiService, OrderStatusPollerCache orderDetailRepositoryManager) {
        this.orderId = orderId;

        this.apiService = apiService;
        this.orderDetailRepositoryManager = orderDetailRepositoryManager;

        // One poller per order id comes from the cache, and orderObservable is taken from it once,
        // so every call to getOrderObservable returns the same stream.
        orderDetailRepository = orderDetailRepositoryManager.get(orderId);
        orderObservable = orderDetailRepository.getStatusObservable();
    }

    public ConnectableObservable<Resource<Order>> getOrderObservable() {
        return orderObservable;
    }

    public void refreshOrder() {
        orderDetailRepository.refresh();
    }

    public Completable updateBillOption(OptionBill bill) {
        // The update carries the bill option's id, false as its value and the option's title as
        // its label.
        OrderUpdate orderUpdate = OrderUpdate.Companion.createWithLabel(bill.getId(), false, Boolean.class, bill.getTitle());

        Completable completable = OrderRequestExtensionsKt.updateOrder(apiService, orderId, orderUpdate)
                .cache();
        // This internal subscription starts the request immediately, even if the caller never
        // subscribes; onErrorComplete keeps a failure from reaching it as an unhandled error,
        // while callers of the cached Completable still receive the error.
        completable.onErrorComplete().subscribe();
        return completable;
    }

    public Completable deleteOrder() {
        // Deletion uses the cancelOrder endpoint, and the same cache-and-subscribe pattern starts
        // it at once and shares its outcome.
        Completable completable = apiService.cancelOrder(orderId).cache();
        completable.onErrorComplete().subscribe();
        return completable;
    }
}
