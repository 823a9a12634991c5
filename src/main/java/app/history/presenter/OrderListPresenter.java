/*
 * Actions a history list screen sends to its presenter, implemented by HistoryListPresenter.
 */
package app.history.presenter;

import eu.syrelio.api.model.Order;
import eu.syrelio.features.main.map.OrderState;

public interface OrderListPresenter {
    void openOrder(final Order order);
    void setOrderState(final OrderState orderState);
    void loadOrders();
    void clear();
    void refresh();
}
