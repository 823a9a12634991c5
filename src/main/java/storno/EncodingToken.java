package storno;

import app.activeorder.ActiveOrdersRepository;
import app.log.Logger;
import app.network.BackendApi;
import app.network.OrderRequestExtensionsKt;

import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.order.OptionStorno;
import eu.syrelio.api.model.order.OrderUpdate;
import eu.syrelio.api.model.order.SelectedStornoReason;
import eu.syrelio.api.model.order.Value;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import kotlin.collections.CollectionsKt;

/**
 * StornoPresenter of the order history: sends the order's cancel option with the chosen reason to
 * the backend. After a successful cancel the active orders are reloaded, since the cancelled order
 * may be one of them, and the screen is told.
 */
public final class EncodingToken implements StornoPresenter {

    private final MapModel view;
    private final BackendApi apiService;
    private final ActiveOrdersRepository activeOrders;
    private Order order;
    private Disposable request = Disposables.disposed();

    public EncodingToken(MapModel view, BackendApi apiService, ActiveOrdersRepository activeOrders) {
        this.view = view;
        this.apiService = apiService;
        this.activeOrders = activeOrders;
    }

    @Override
    public void setOrder(Order order) {
        this.order = order;
    }

    /**
     * A cancel request still running for an earlier order is dropped, so only the order whose
     * dialog is open can be cancelled.
     */
    @Override
    public void prepareCancel(Order order) {
        if (!this.request.isDisposed()) {
            this.view.hideLoading();
            this.activeOrders.refresh();
        }
        this.request.dispose();
    }

    @Override
    public void cancelOrder(SelectedStornoReason reason) {
        final Order order = this.order;
        OptionStorno storno = order != null ? order.getStornoOption() : null;
        if (storno == null) {
            // No order chosen, or it offers no cancel option.
            this.view.showError();
            return;
        }
        this.request.dispose();
        this.view.showLoading();
        OrderUpdate update = new OrderUpdate<>(CollectionsKt.listOf(new Value<>(storno.getId(), reason, null)), SelectedStornoReason.class);
        this.request = OrderRequestExtensionsKt.cancelOrder(this.apiService, order.getId(), update)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> onCancelled(order), this::onCancelFailed);
    }

    private void onCancelled(Order order) {
        this.view.hideLoading();
        this.activeOrders.refresh();
        this.view.onOrderCancelled(order, order.getId());
    }

    private void onCancelFailed(Throwable error) {
        Logger.logThrowable(error);
        this.view.hideLoading();
        this.view.showError();
    }
}
