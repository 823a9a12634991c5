/*
 * Sends a favourite update for an order to the backend and reports the outcome to a SyvaNoView.
 * setOptionSyvaNo must run before markFavorite, because the update is built from the stored
 * option's id. The request runs on the IO scheduler and its result is delivered on the main
 * thread: success calls setFavoriteResult and failure calls showError.
 */
package syvano;

import app.network.BackendApi;
import app.network.OrderRequestExtensionsKt;

import eu.syrelio.api.model.order.SyvaNoData;
import eu.syrelio.api.model.order.OptionSyvaNo;
import eu.syrelio.api.model.order.OrderUpdate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

public class SyvaNoPresenter implements SyvaNoActions {
    /**
     * Starts already disposed, so the first dispose call in sendFavoriteRequest does nothing.
     */
    private Disposable disposable = Disposables.disposed();

    private boolean isFavorite;

    private OptionSyvaNo option;

    private BackendApi repository;

    private SyvaNoView view;

    public SyvaNoPresenter(SyvaNoView syvaNoView, BackendApi backendApi) {
        this.view = syvaNoView;
        this.repository = backendApi;
    }

    private final void notifyView() {
        this.view.setFavoriteResult(this.isFavorite);
    }

    private final void onRequestError(Throwable throwable) {
        this.view.showError();
    }

    private final void sendFavoriteRequest(String orderId) {
        // option must first be set through setOptionSyvaNo, or getId() throws
        // NullPointerException.
        OrderUpdate update = OrderUpdate.create(this.option.getId(), new SyvaNoData("", this.isFavorite), SyvaNoData.class);
        // Disposing any earlier request first means only the latest response reaches the view.
        this.disposable.dispose();
        this.disposable = OrderRequestExtensionsKt.patchOrder(this.repository, orderId, update).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> notifyView(), throwable -> onRequestError(throwable));
    }

    @Override
    public void markFavorite(String orderId) {
        // markFavorite always sends false, whatever the previous value was.
        this.isFavorite = false;
        sendFavoriteRequest(orderId);
    }

    @Override
    public void setOptionSyvaNo(OptionSyvaNo optionSyvaNo) {
        this.option = optionSyvaNo;
    }
}
