/*
 * Connects a payment process session to a PaymentView. Chosen methods are read from and written to
 * PaymentProcessManager, either as a list of applied methods or as one selected method, depending
 * on useMultiple. sendPayment fetches the methods available for the process id and amount on the
 * io scheduler and filters them through transformPayment. It then delivers them on the main thread
 * to paymentMethodsObserver, which stores them in the session and passes a list to updateMethods
 * for display. requestPayment only forwards the balance link to the API.
 */
package app.payment4;

import app.core.ServiceHelper;
import app.core.ServiceMapping;
import app.analytics.Analytics;
import app.analytics.AnalyticsCategory;
import app.network.BackendApi;
import app.payment.process.PaymentProcessManager;
import app.ui.ApiObserver;

import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.order.OptionPayment;
import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.process.PaymentProcessPaymentMethods;

import kotlin.collections.CollectionsKt;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PaymentPresenter implements PaymentMethodStore {
    private BackendApi api;
    private PaymentProcessManager session;
    private PaymentView view;
    private boolean useMultiple;
    private final ServiceHelper transformer;

    /**
     * Applied through compose in sendPayment. ServiceMapping.mapUnlessHms, together with the
     * ServiceHelper, decides whether each PaymentProcessPaymentMethods item is replaced by its
     * withoutUnavailableMethods copy.
     */
    private ObservableSource transformPayment(Observable upstream) {
        return ServiceMapping.mapUnlessHms(upstream, transformer, it ->
            ((PaymentProcessPaymentMethods) it).withoutUnavailableMethods()
        );
    }

    public PaymentPresenter(PaymentView view, PaymentProcessManager session, BackendApi api, boolean useMultiple, ServiceHelper transformer) {
        this.useMultiple = useMultiple;
        this.view = view;
        this.session = session;
        this.api = api;
        this.transformer = transformer;
    }

    @Override
    public Single requestPayment(String balanceLink) {
        return api.getBalance(balanceLink);
    }


    @Override
    public List<PaymentMethod> getSelectedMethods() {
        // In single mode the selected method is wrapped in a one-element list, so callers get a
        // list in both modes.
        if (useMultiple) {
            return session.getAppliedPaymentMethods();
        } else {
            return CollectionsKt.listOf(session.getSelectedPaymentMethod());
        }
    }

    @Override
    public void setSelectedMethods(List<PaymentMethod> methods) {
        Analytics.trackEvent(AnalyticsCategory.PAYMENT, "PAYMENT_METHOD_CHANGED");
        if (useMultiple) {
            session.setAppliedPaymentMethods(methods);
        } else {
            // Single mode uses only the first element, so an empty list throws
            // IndexOutOfBoundsException from get(0).
            session.setSelectedPaymentMethod(methods.get(0));
        }
    }

    @Override
    public void showMethodPicker() {
        if (useMultiple) {
            view.showMultiSelection();
        } else {
            view.showSingleSelection();
        }
    }

    @Override
    public void sendPayment(double amount) {
        // The request is keyed by the session's payment process id and the amount. Results are
        // observed on the main thread because the observer updates the view.
        api.getPaymentProcessPaymentMethods(session.getPaymentProcessId(), amount)
                .subscribeOn(Schedulers.io())
                .compose(upstream -> transformPayment((Observable) upstream))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(paymentMethodsObserver);
    }


    @Override
    public void updateMethods(List<PaymentMethod> methods) {
        // An empty list switches the view to its empty state instead of showing an empty list.
        if (methods.isEmpty()) {
            view.showEmptyState();
        } else {
            view.showMethods(methods);
        }
    }

    // Shows the payment methods of an order's payment option.
    private Observer orderObserver = new ApiObserver() {
        @Override
        public void onNext(Object o) {
            Order order = (Order) o;

            OptionPayment opt = order.getPaymentOption();

            // An order without a payment option leaves the displayed methods unchanged.
            if (opt != null) {
                updateMethods(opt.getPaymentMethodList());
            }
        }

        @Override
        public void onError(Throwable e) {
        }
    };

    /**
     * Stores both coupons and payment methods in the session before the view is updated. Multiple
     * mode displays the coupons list, and single mode displays the payment methods. Errors are
     * swallowed, so a failed request leaves both the session and the view unchanged.
     */
    private Observer paymentMethodsObserver = new ApiObserver() {
        @Override
        public void onNext(Object o) {
            var methods = (PaymentProcessPaymentMethods) o;

            session.setCoupons(methods.getCoupons());
            session.setPaymentMethods(methods.getPaymentMethods());

            if (useMultiple) {
                updateMethods(methods.getCoupons());
            } else {
                updateMethods(methods.getPaymentMethods());
            }
        }

        @Override
        public void onError(Throwable e) {

        }
    };
}
