/*
 * Loads the order history one page at a time and reports each result to a HistoryView. loadOrders
 * requests orders for the stored year and month on an IO thread. Results arrive on the main thread
 * at one shared observer, which appends each page to orders. The observer then sets year and month
 * to one month before the last order's appointment, so the next call fetches older orders. refresh
 * cancels the running request, resets the date to the current month and starts again with an empty
 * list.
 */
package app.history.presenter;

import eu.syrelio.api.model.Order;
import eu.syrelio.features.main.map.OrderState;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.log.Logger;
import app.network.BackendApi;

public class HistoryListPresenter implements OrderListPresenter {

    private final HistoryView view;
    private BackendApi orderService;
    private boolean loading;
    /**
     * Year and month of the next request; month runs from 1 to 12.
     */
    private int year;
    private int month;

    private OrderState orderState = OrderState.DONE;

    private List<Order> orders;
    /**
     * Starts already disposed, so clear or refresh before the first load has nothing to cancel.
     */
    private Disposable disposable = Disposables.disposed();

    public HistoryListPresenter(final HistoryView view, final BackendApi orderService) {
        this.view = view;
        this.orders = new ArrayList<>();
        this.orderService = orderService;
        resetReferenceDate();
    }

    private void setReferenceDate(final LocalDateTime referenceDate) {
        // A last appointment in March gives month 2 of the same year; one in January gives month
        // 12 of the previous year.
        final LocalDate localDate = referenceDate.toLocalDate().minusMonths(1);
        year = localDate.getYear();
        month = localDate.getMonth().getValue();
    }

    private void resetReferenceDate() {
        year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 matches the 1 to 12 value that
        // setReferenceDate takes from LocalDate.
        month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    @Override
    public void openOrder(final Order order) {
        view.showOrderDetails(order);
    }

    @Override
    public void setOrderState(final OrderState orderState) {
        this.orderState = orderState;
    }

    @Override
    public void loadOrders() {
        // Calls made while a request is running are ignored; the flag is cleared in
        // onComplete, onError or refresh.
        if (loading) {
            return;
        }
        loading = true;

        // An empty list means no page is on screen yet, so showLoading is used; otherwise
        // showRefreshing.
        if (orders.size() == 0) {
            view.showLoading();
        } else {
            view.showRefreshing();
        }

        final String options;

        // Pre-orders ask for a longer option list than any other state.
        if (orderState == OrderState.PRE_ORDER) {
            options = "FIX|STATUS|DYNAMISCH|ZAHLUNG|FAHRTSTRECKE|FAHRERFAHRZEUG";
        } else {
            options = "FIX|FAHRERFAHRZEUG|ZAHLUNG";
        }
        orderService.getOrders(orderState, options, year, month, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ordersObserver);
    }

    @Override
    public void clear() {
        disposable.dispose();
    }

    @Override
    public void refresh() {
        disposable.dispose();
        loading = false;
        resetReferenceDate();
        orders = new ArrayList<>();
        loadOrders();
    }

    /**
     * One observer serves every request; onSubscribe keeps the newest Disposable, so clear and
     * refresh cancel the request in flight.
     */
    private Observer<List<Order>> ordersObserver = new Observer<List<Order>>() {
        @Override
        public void onSubscribe(final Disposable d) {
            HistoryListPresenter.this.disposable = d;
        }

        @Override
        public void onNext(final List<Order> orders) {
            view.hideLoading();
            view.hideRefreshing();

            // The size before appending tells a first page, sent with showOrders, from a later
            // one, sent with appendOrders.
            int ordersSize = HistoryListPresenter.this.orders.size();
            HistoryListPresenter.this.orders.addAll(orders);

            if (HistoryListPresenter.this.orders == null || HistoryListPresenter.this.orders.isEmpty()) {
                view.showEmptyState();
            } else {
                // An empty page after earlier pages shows nothing new and leaves the reference
                // date unchanged.
                if (orders.size() > 0) {
                    if (ordersSize == 0) {
                        view.showOrders(new ArrayList<>(orders));
                    } else {
                        view.appendOrders(new ArrayList<>(orders));
                    }
                    Order lastItem = HistoryListPresenter.this.orders.get(HistoryListPresenter.this.orders.size() - 1);
                    setReferenceDate(lastItem.getAppointment());
                }
            }
        }

        @Override
        public void onError(final Throwable e) {
            loading = false;
            Logger.logThrowable(e);
            view.hideRefreshing();
            view.hideLoading();
            view.showError();
        }

        @Override
        public void onComplete() {
            loading = false;
        }

    };
}
