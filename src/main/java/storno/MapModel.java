package storno;

import eu.syrelio.api.model.Order;

/**
 * The screen that StornoPresenter reports to.
 */
public interface MapModel {

    void showLoading();

    void hideLoading();

    void showError();

    void onOrderCancelled(Order order, String orderId);
}
