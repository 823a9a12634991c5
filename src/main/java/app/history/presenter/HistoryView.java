/*
 * Screen operations the history presenter calls: loading, refreshing, empty and error states, full
 * or appended order lists, and order details.
 */
package app.history.presenter;

import eu.syrelio.api.model.Order;

import java.util.List;

public interface HistoryView {
    void showEmptyState();
    void hideLoading();
    void showLoading();
    void showError();
    void showOrders(final List<Order> orders);
    void hideRefreshing();
    void showRefreshing();
    void appendOrders(final List<Order> orders);
    void showOrderDetails(final Order order);
}
