/*
 * Drives one payment process from creation to the finished order. fetchProcess creates a process,
 * and its id feeds a polling loop in which handleState updates the view and schedules the next
 * lookup after the backend's interval. A found payment loads the process and its payment methods;
 * a successful one stops polling and starts a finish chain that loads the payment, then its order,
 * and passes the order on after a delay. Process creation, state polling, the finish chain and the
 * methods request each keep their subscription in a field.
 */
package app.payment.process;

import androidx.annotation.NonNull;

import app.core.ServiceHelper;
import app.core.ServiceMapping;
import app.log.Logger;
import app.network.BackendApi;
import app.network.BackendErrorMapper;
import app.payment.checkout.PaymentPresenterImpl;
import app.payment.ui.ProcessDisplay;
import app.ui.ApiObserver;

import com.jakewharton.rxrelay2.BehaviorRelay;

import kotlin.Unit;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.process.PaymentProcess;
import eu.syrelio.api.model.payment.process.PaymentProcessAction;
import eu.syrelio.api.model.payment.process.PaymentProcessPaymentMethods;
import eu.syrelio.api.model.payment.process.PaymentProcessResult;
import eu.syrelio.api.model.payment.process.PaymentProcessState;
import eu.syrelio.api.model.payment.process.PaymentProcessStatus;
import eu.syrelio.api.model.payment.process.PaymentResult;
import eu.syrelio.api.model.payment.process.RestAmount;
import eu.syrelio.features.maps.order.OrderCanceller.OrderCancellerFactory;
import eu.syrelio.features.payment.addpaymentmethod.list.PaymentMethodFilters;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PaymentProcessPresenter implements PaymentFlow {
    /**
     * True: the finish chain waits a fixed 3 seconds from success; false: it waits for
     * notifyClosed and then 5 seconds.
     */
    private boolean autoFinish;
    /**
     * Set by onRetryRequested and consumed by retryPaymentLookup, which then creates a new process
     * instead of showing the waiting screen.
     */
    private boolean retryPending;
    private final PaymentProcessView view;
    private final BackendApi paymentRepository;
    private final ServiceHelper config;
    private Order order;
    /**
     * Last status handled by handleState, used to show most screens only on a change; null before
     * the first state and after a failed process lookup.
     */
    private PaymentProcessStatus status;
    private ProcessDisplay processView;
    /**
     * Result of process creation; its id is read by every backend call below, so they throw
     * NullPointerException until processObserver has stored it.
     */
    private PaymentProcessResult lastResult;
    private PaymentProcessState lastState;
    /**
     * Compared with equals, so one action repeated across polls is shown once.
     */
    private PaymentProcessAction lastAction;
    /**
     * Only ever set to true, in buildFinishRequest; from then on every order handled goes to
     * booking details.
     */
    private boolean restAmountPaid;
    private OrderCancellerFactory fareService;
    /**
     * Each subscription field starts as Disposables.disposed() and is disposed before a new request replaces
     * it, so each request kind holds at most one chain.
     */
    private Disposable processSubscription = Disposables.disposed();
    private Disposable stateSubscription = Disposables.disposed();
    /**
     * Full amount of the last loaded process, asked for again by restartPayment; 0.0 before any
     * process loads.
     */
    private double remainingAmount;
    /**
     * Seconds before the next state lookup, taken from the last state's refresh interval; 0 until
     * a state arrives, so an early lookup error retries at once.
     */
    private int retryDelay;
    private Disposable finishSubscription = Disposables.disposed();
    private Disposable methodsSubscription = Disposables.disposed();
    private PaymentPresenterImpl processTracker;
    /**
     * Optional vehicle data: when a payment has no order id its vehicle id loads the order, and
     * completeAndContinue cancels it when cancellable.
     */
    private PaymentInfo currentVehicle;
    /**
     * actionRelay is fed only by notifyClosed; in manual finish mode the finish chain is built
     * from it. It keeps the signal for a chain that subscribes later (the payment's answer comes
     * before the polled state shows it paid).
     */
    private BehaviorRelay actionRelay = BehaviorRelay.create();
    /**
     * Handles process creation: stores the result, gives its id to the process view and starts
     * polling with no delay.
     */
    private Observer processObserver = new ApiObserver() {
        public void handleResult(PaymentProcessResult result) {
            PaymentProcessPresenter.this.lastResult = result;
            PaymentProcessPresenter.this.processView.setProcessId(PaymentProcessPresenter.this.lastResult.getPaymentProcessId());
            // lastResult must be set first, because scheduleStateLookup reads its id.
            PaymentProcessPresenter.this.scheduleStateLookup(0);
        }

        @Override // io.reactivex.Observer
        public void onNext(Object o) {
            handleResult((PaymentProcessResult) o);
        }

        @Override // app.ui.ApiObserver, io.reactivex.Observer
        public void onSubscribe(Disposable d) {
            PaymentProcessPresenter.this.processSubscription = d;
        }

        @Override // app.ui.ApiObserver, io.reactivex.Observer
        public void onError(@NonNull Throwable e) {
            // An error that maps to a backend error is shown; any other error creates the process
            // again at once, with no delay.
            BackendError be = BackendErrorMapper.toBackendError(e);
            if (be != null) {
                PaymentProcessPresenter.this.view.showError(be);
            } else {
                PaymentProcessPresenter.this.fetchProcess();
            }
        }
    };
    /**
     * Receives the filtered methods: active coupons go to the process view, the whole result to
     * the screen.
     */
    private Observer methodsObserver = new ApiObserver() {
        public void handlePaymentMethods(PaymentProcessPaymentMethods paymentMethods) {
            // With no coupon list the process view is left as it is, but the screen still gets the
            // methods.
            if (paymentMethods.getCoupons() != null) {
                List<PaymentMethod> activePaymentMethods = new ArrayList<>();
                for (PaymentMethod intermethod : (List<PaymentMethod>) paymentMethods.getCoupons()) {
                    if (intermethod.isActive()) {
                        activePaymentMethods.add(intermethod);
                    }
                }
                PaymentProcessPresenter.this.processView.setPaymentMethods(activePaymentMethods);
            }
            PaymentProcessPresenter.this.view.showPaymentMethods(paymentMethods);
        }

        @Override // io.reactivex.Observer
        public void onNext(Object o) {
            handlePaymentMethods((PaymentProcessPaymentMethods) o);
        }

        @Override // app.ui.ApiObserver, io.reactivex.Observer
        public void onSubscribe(Disposable d) {
            PaymentProcessPresenter.this.methodsSubscription = d;
        }

        @Override // app.ui.ApiObserver, io.reactivex.Observer
        public void onError(@NonNull Throwable e) {
            // Unlike process creation, a non-backend error here is dropped: nothing is shown and
            // nothing retried.
            BackendError be = BackendErrorMapper.toBackendError(e);
            if (be != null) {
                PaymentProcessPresenter.this.view.showError(be);
            }
        }
    };

    public PaymentProcessPresenter(PaymentProcessView view, BackendApi paymentRepository, ProcessDisplay processView, OrderCancellerFactory fareService, PaymentPresenterImpl processTracker, boolean autoFinish, ServiceHelper config) {
        this.view = view;
        this.paymentRepository = paymentRepository;
        this.processView = processView;
        this.fareService = fareService;
        this.processTracker = processTracker;
        this.autoFinish = autoFinish;
        this.config = config;
    }

    private void startFinishPolling() {
        Completable delay;
        if (this.autoFinish) {
            // The cached timer is subscribed at once, so the 3 seconds count from success and the
            // order waits only for what is left: loaded after 1.2 s it is released at 3 s, loaded
            // after 4 s it passes at once.
            delay = Completable.timer(3L, TimeUnit.SECONDS).cache();
            // onErrorComplete keeps this eager subscription from raising an error; the cache lets
            // the order's delay reuse the same running timer.
            delay.onErrorComplete().subscribe();
        } else {
            // The relay replays its last value, so a notifyClosed sent earlier already counts; the
            // wait starts when the order arrives, showAwaitingPayment runs then, and the order is
            // released 5 seconds after the relay has a value.
            delay = this.actionRelay.firstElement().ignoreElement().andThen(Completable.timer(5L, TimeUnit.SECONDS)).doOnSubscribe(d -> onFinishStarted((Disposable) d));
        }
        // Any earlier finish chain is disposed before the new one replaces it.
        this.finishSubscription.dispose();
        // Loads the payment, turns it into an order request, holds the order back by the chosen
        // delay, then hands it to handleOrder; any error goes to handleFinishError.
        this.finishSubscription = this.paymentRepository.getPayment(this.lastResult.getPaymentProcessId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> buildFinishRequest((PaymentResult) result))
                .observeOn(AndroidSchedulers.mainThread())
                .delay(order -> orderDelay(delay, (Order) order))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(order -> handleOrder((Order) order), throwable -> handleFinishError((Throwable) throwable));
    }

    private void handleState(PaymentProcessState paymentProcessState) {
        // The raw interval is stored first; only the looking and processing branches raise a value
        // of 0 or less to 5.
        this.retryDelay = paymentProcessState.getRefreshInterval();
        this.lastState = paymentProcessState;
        PaymentProcessStatus newStatus = paymentProcessState.getStatus();
        boolean statusHasChanged = newStatus != this.status;
        // Screens below appear only on a status change, except processing, shown on every poll.
        if (newStatus == PaymentProcessStatus.NO_PAYMENT_FOUND) {
            if (statusHasChanged) {
                this.view.showNoPaymentFound(paymentProcessState);
            }
        } else if (newStatus == PaymentProcessStatus.LOOKING_FOR_PAYMENT) {
            if (statusHasChanged) {
                this.view.showLookingForPayment(paymentProcessState);
            }
            int i2 = this.retryDelay;
            if (i2 <= 0) {
                // E.g. interval 0 gives the next lookup in 5 s; interval 8 keeps 8 s.
                i2 = 5;
            }
            this.retryDelay = i2;
        } else if (newStatus == PaymentProcessStatus.PAYMENT_TRANSACTION_CANCELLED) {
            if (statusHasChanged) {
                this.view.showTransactionCancelled(paymentProcessState);
            }
        } else if (newStatus == PaymentProcessStatus.PAYMENT_TRANSACTION_FAILED) {
            if (statusHasChanged) {
                // This error code also resets the process view before the failure screen.
                if ("3DS_FEHLGESCHLAGEN".equals(paymentProcessState.getErrorCode())) {
                    this.processView.resetView();
                }
                this.view.showPaymentFailed(paymentProcessState);
            }
        } else if (newStatus == PaymentProcessStatus.PAYMENT_TRANSACTION_PROCESSING) {
            this.view.showTransactionProcessing(paymentProcessState);
            int i3 = this.retryDelay;
            if (i3 <= 0) {
                i3 = 5;
            }
            this.retryDelay = i3;
            PaymentProcessAction action = paymentProcessState.getAction();
            // A null action is ignored; an action that differs by equals is shown and remembered.
            if (action != null && !action.equals(this.lastAction)) {
                this.lastAction = action;
                this.view.showAction(action);
            }
        } else if (newStatus == PaymentProcessStatus.PAYMENT_TRANSACTION_SUCCESS) {
            if (statusHasChanged) {
                this.view.showSuccess(paymentProcessState);
                startFinishPolling();
            }
            // Returns before another lookup is scheduled and before status is recorded, so polling
            // stops and status keeps its earlier value; a success seen by a later lookup, such as
            // one from retryPolling, counts as changed again.
            return;
        } else if (newStatus == PaymentProcessStatus.PAYMENT_FOUND) {
            Logger.debug("handlePaymentProcessState: " + this.status + " - " + newStatus);
            if (statusHasChanged) {
                // Its error handler reads status later, by when it holds PAYMENT_FOUND from the
                // last line of this method.
                lookupPaymentProcess();
            }
        }
        // Reached by every status but success, including ones no branch handles; with a retryDelay
        // of 0 the next lookup starts at once.
        scheduleStateLookup(this.retryDelay);
        this.status = newStatus;
    }

    /**
     * Runs after cleanup: a pending retry creates a new process once; otherwise the screen shows
     * waiting.
     */
    private void retryPaymentLookup() {
        if (this.retryPending) {
            this.retryPending = false;
            fetchProcess();
        } else {
            this.view.showWaiting();
        }
    }

    private void onFinishStarted(Disposable d) {
        this.view.showAwaitingPayment();
    }

    /**
     * Picks the order to load: a rest amount above 0 is shown first, then the payment's order id
     * is used, or else the vehicle's id.
     */
    private ObservableSource buildFinishRequest(PaymentResult result) {
        RestAmount restAmount = result.getRestAmount();
        if (restAmount != null && restAmount.getAmount() > 0.0d) {
            this.view.showRestAmount(result.getCurrency(), restAmount, result.getOrderId());
            this.restAmountPaid = true;
        } else if (this.currentVehicle == null && TextUtils.isEmpty(result.getOrderId())) {
            this.view.showFinishError(this.lastState);
            return Observable.empty();
        }
        // TextUtils.isEmpty treats null and "" alike.
        if (!TextUtils.isEmpty(result.getOrderId())) {
            // The pipe-separated list names the order parts to include; the vehicle branch passes
            // the same list.
            return this.paymentRepository.getOrder(result.getOrderId(), "FAHRERFAHRZEUG|DYNAMISCH|STATUS|ZAHLUNG|FAHRTSTRECKE").subscribeOn(Schedulers.io());
        }
        PaymentInfo paymentInfo = this.currentVehicle;
        if (paymentInfo == null || TextUtils.isEmpty(paymentInfo.getVehicleId())) {
            // With nothing to load this returns Observable.empty() without showing an error, unlike
            // the branch above.
            return Observable.empty();
        }
        // The vehicle id goes in the argument that otherwise takes an order id.
        return this.paymentRepository.getOrder(this.currentVehicle.getVehicleId(), "FAHRERFAHRZEUG|DYNAMISCH|STATUS|ZAHLUNG|FAHRTSTRECKE").subscribeOn(Schedulers.io());
    }

    // Emits once the given delay has completed.
    private static ObservableSource orderDelay(Completable delay, Order order) {
        // The order is not used; the one Unit emitted after delay completes releases it.
        return delay.andThen(Observable.just(Unit.INSTANCE));
    }

    private void handleOrder(Order order) {
        this.order = order;
        // A rest amount takes priority over rating; an order with neither shows the finish error.
        if (this.restAmountPaid) {
            this.view.showBookingDetails(PaymentInfo.of(order).build());
        } else if (order.isShowRating()) {
            this.view.showOrder(order);
        } else {
            this.view.showFinishError(this.lastState);
        }
    }

    private void handleFinishError(Throwable throwable) {
        Logger.logThrowable(throwable);
        // Wrapped so the crash report carries a fixed message with the original cause.
        FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Finish Payment failed", throwable));
        this.view.showFinishError(this.lastState);
    }

    private void retryState(Throwable throwable) {
        // Lookup errors are not shown; the lookup repeats after the current retryDelay.
        scheduleStateLookup(this.retryDelay);
    }

    private void lookupPaymentProcess() {
        this.paymentRepository.getPaymentProcess(this.lastResult.getPaymentProcessId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(process -> handleProcess((PaymentProcess) process), throwable -> {
                    Logger.logThrowable((Throwable) throwable);
                    // Clearing PAYMENT_FOUND makes the next PAYMENT_FOUND state count as changed,
                    // so the process is looked up again.
                    if (this.status == PaymentProcessStatus.PAYMENT_FOUND) {
                        this.status = null;
                    }
                });
    }

    private void startPayment(double amount) {
        // Any earlier methods request is disposed before a new one starts. methodsObserver stores the
        // new subscription.
        this.methodsSubscription.dispose();
        // Methods are requested for the given amount and pass through resolveGivenPayments and the
        // method filter before reaching methodsObserver, which keeps the subscription.
        this.paymentRepository.getPaymentProcessPaymentMethods(this.lastResult.getPaymentProcessId(), amount)
                .compose(all -> resolveGivenPayments((Observable) all))
                .map(methods -> PaymentMethodFilters.filterProcessMethods((PaymentProcessPaymentMethods) methods)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this.methodsObserver);
    }

    private ObservableSource resolveGivenPayments(Observable all) {
        // ServiceMapping.mapUnlessHms receives the stream, config and a mapping that calls
        // withoutUnavailableMethods; whether the mapping applies is decided there.
        return ServiceMapping.mapUnlessHms(all, this.config, given -> ((PaymentProcessPaymentMethods) given).withoutUnavailableMethods());
    }

    private static void ignoreError(Throwable throwable) {
    }

    private void scheduleStateLookup(int seconds) {
        // At most one lookup waits at a time; a new call cancels it, e.g. retryPolling cuts a 5 s
        // wait to 0.
        this.stateSubscription.dispose();
        // delaySubscription postpones the whole request, so the interval passes before the call is
        // made.
        this.stateSubscription = this.paymentRepository.getPaymentProcessState(this.lastResult.getPaymentProcessId()).subscribeOn(Schedulers.io()).delaySubscription(seconds, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> handleState((PaymentProcessState) state), throwable -> retryState((Throwable) throwable));
    }

    private void handleProcess(PaymentProcess paymentProcess) {
        // Set here too for processes that arrive through onProcessReceived instead of polling.
        this.status = PaymentProcessStatus.PAYMENT_FOUND;
        // A process that starts payment immediately skips the selection screen, but its methods
        // are still loaded.
        if (!paymentProcess.isStartPaymentImmediately()) {
            this.view.showSelectPaymentMethod();
        }
        this.processTracker.applyPaymentProcess(paymentProcess);
        this.remainingAmount = paymentProcess.getFullAmount();
        startPayment(this.remainingAmount);
    }

    @Override // app.payment.process.PaymentFlow
    public void fetchProcess() {
        // The previous creation subscription is disposed; processObserver stores the new one in
        // onSubscribe.
        this.processSubscription.dispose();
        this.paymentRepository.createPaymentProcess().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this.processObserver);
    }

    @Override // app.payment.process.PaymentFlow
    public void finishOrder() {
        // Only an order from the finish chain with rating enabled is shown; booking details follow
        // only when it has driver info.
        if (this.order != null && this.order.isShowRating()) {
            this.view.showOrder(this.order);
            if (this.order.hasDriverInfo()) {
                PaymentInfoResult info = PaymentInfo.of(this.order).build();
                this.view.showBookingDetails(info);
            }
        } else {
            this.view.showFinishError(this.lastState);
        }
    }

    @Override // app.payment.process.PaymentFlow
    public void dispose() {
        this.processSubscription.dispose();
        this.stateSubscription.dispose();
        this.finishSubscription.dispose();
        this.methodsSubscription.dispose();
    }

    @Override // app.payment.process.PaymentFlow
    public void completeAndContinue() {
        // Without a created process there is nothing to delete, so this part completes at once.
        Completable deleteProcessCompletable = this.lastResult == null ? Completable.complete() : this.paymentRepository.deletePaymentProcess(this.lastResult.getPaymentProcessId()).subscribeOn(Schedulers.io());
        PaymentInfo info = this.currentVehicle;
        // Cancellation runs only for vehicle data marked cancellable.
        Completable cancelVehicleCompletable = info != null && info.isCancellable() ? this.fareService.create(this.currentVehicle.getVehicleId()).cancel() : Completable.complete();
        // Both run together; any error is logged and turned into completion, so retryPaymentLookup
        // runs whether or not they succeed.
        Completable.mergeArray(cancelVehicleCompletable, deleteProcessCompletable).observeOn(AndroidSchedulers.mainThread()).doOnError(Logger::logThrowable).onErrorComplete()
                .subscribe(this::retryPaymentLookup);
    }

    @Override // app.payment.process.PaymentFlow
    public void restartPayment() {
        // Reuses the full amount of the last loaded process.
        startPayment(this.remainingAmount);
    }

    @Override // app.payment.process.PaymentFlow
    public String getProcessId() {
        return this.lastResult.getPaymentProcessId();
    }

    @Override // app.payment.process.PaymentFlow
    public void retryPolling() {
        // Polls at once, cancelling any waiting lookup.
        scheduleStateLookup(0);
    }

    @Override // app.payment.process.PaymentFlow
    public void onProcessReceived(PaymentProcess process) {
        handleProcess(process);
    }

    @Override // app.payment.process.PaymentFlow
    public void onRetryRequested() {
        // The flag is set first so retryPaymentLookup sees it when cleanup finishes.
        this.retryPending = true;
        completeAndContinue();
    }

    @Override // app.payment.process.PaymentFlow
    public void setVehicle(PaymentInfo info) {
        this.currentVehicle = info;
    }

    @Override // app.payment.process.PaymentFlow
    public void showLoadingError() {
        this.processView.showLoading();
    }

    @Override // app.payment.process.PaymentFlow
    public void notifyClosed() {
        // Releases a manual-mode finish chain; the relay keeps the value for chains started later.
        this.actionRelay.accept(Unit.INSTANCE);
    }
}
