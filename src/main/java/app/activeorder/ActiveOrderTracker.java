/*
 * Tracks one order by id and turns its backend state into a shared stream of Resource values.
 * createOrderUpdates fetches the order, then observeStatus polls it at a rate chosen by its status
 * until the status changes, and then the whole chain repeats with a fresh fetch. Errors other than
 * a 404 wait for a timer or a reconnect and then retry. A 404 ends the stream with
 * OrderNotFoundException, which createStatusSource turns into a final ErrorResource. refresh cuts
 * short the current poll wait, and onResult drops the order from the repository once its status is
 * no longer open.
 */
package app.activeorder;

import androidx.annotation.NonNull;

import app.core.MapperFunction;
import app.core.ServiceHelper;
import app.core.ServiceMapping;
import app.log.Logger;
import app.network.BackendApi;
import app.payment.OrderOptionUtils;
import app.resource.Resource;
import app.rx.RxLoggingKt;
import app.validation.ConnectivityObserver;

import eu.syrelio.api.client.taxibackend.RetrofitException;
import eu.syrelio.api.model.order.Order;
import eu.syrelio.data.activeorder.OrderNotFoundException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class ActiveOrderTracker {
    private final BackendApi apiService;
    private final ActiveOrdersRepository orderRepository;
    private final ConnectivityObserver internetConnection;
    private final ServiceHelper servicesHelper;
    @NonNull
    private final String orderId;
    @NonNull
    private final PublishSubject<Unit> statusSubject = PublishSubject.create();
    @NonNull
    private final Observable<Resource> orderStatusStream = Observable.defer(() -> createStatusSource(this))
            .startWith(new Resource.EmptyResource())
            .replay(1)
            .refCount(5, TimeUnit.SECONDS);

    public ActiveOrderTracker(@NonNull String orderId,
                              BackendApi apiService,
                              ActiveOrdersRepository orderRepository,
                              ConnectivityObserver internetConnection,
                              ServiceHelper servicesHelper) {
        this.orderId = orderId;
        this.apiService = apiService;
        this.orderRepository = orderRepository;
        this.internetConnection = internetConnection;
        this.servicesHelper = servicesHelper;
    }

    /**
     * Fetches the order, then waits after each fetch and fetches again until unsubscribed. The
     * wait comes from chooseDelay and ends early on refresh: an interval of 0 with a default of 45
     * waits 45 s, an interval of 20 waits 20 s, and a refresh during either wait fetches at once.
     */
    private ObservableSource<Order> pollOrderStatus(
            @NonNull ActiveOrderTracker tracker,
            long defaultPollInterval
    ) {
        // Delay taken from the last fetched order, used before the next repeat
        final long[] pollDelay = {0L};

        Function1<Order, Object> pollDelayUpdater =
                order -> pollDelay[0] = tracker.chooseDelay(order.getPollIntervalSeconds(), defaultPollInterval);

        Function1<Observable<Object>, ObservableSource<Long>> pollDelayFlatMapper =
                o -> o
                        .flatMap(it -> Observable.timer(pollDelay[0], TimeUnit.SECONDS)
                                .mergeWith(
                                    tracker.statusSubject.map(delayToLong -> 0L)
                                )
                                .take(1L));

        return tracker.fetchOrder(OrderFilter.ALL).toObservable()
                .doOnNext(o -> pollDelayUpdater.invoke(o))
                .repeatWhen(o -> pollDelayFlatMapper.invoke(o));
    }

    /**
     * Emits the given order first, then polled copies, with a default of 5 s for active statuses
     * and 45 s for CANCELLED and PRE_ORDERED. A status outside these cases throws, and retryWhen
     * handles that as a non-404 error.
     */
    private Observable<Order> observeStatus(Order order) {
        Observable<Order> statusObservable;
        switch (order.getOrderStatus()) {
            case PROCESSING:
            case WAITING_APPROVAL:
                statusObservable = deferPoll(5);
                break;
            case APPROACHING:
            case AT_PICKUP:
            case EN_ROUTE:
            case FINISHED:
                statusObservable = deferPoll(5);
                break;
            case CANCELLED:
                statusObservable = deferPoll(45);
                break;
            case PRE_ORDERED:
                statusObservable = deferPoll(45);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return statusObservable.startWith(order);
    }

    private Observable createOrderUpdates() {
        // Passes on only the polled copies that keep the first status. The first copy with another
        // status ends the inner stream without being emitted, and repeat() then fetches it again
        // so it comes out with its new poll rate.
        Function1<Order, ObservableSource<Order>> orderFilter =
                order -> observeStatus(order)
                        .takeWhile(o -> o.getOrderStatus() == order.getOrderStatus());

        class NotFoundErrorHandler implements Function1<Throwable, ObservableSource<?>> {
            private final ActiveOrderTracker tracker;

            NotFoundErrorHandler(ActiveOrderTracker tracker) {
                this.tracker = tracker;
            }

            /**
             * Only a RetrofitException caused by an HttpException with code 404 stops retrying.
             * Any other error, including other HTTP codes, retries once createConnectionPolling
             * emits.
             */
            @Override
            public ObservableSource<?> invoke(@NotNull Throwable err) {
                retrofit2.HttpException retrofitException;
                Throwable cause = err instanceof RetrofitException ? ((RetrofitException) err).getCause() : null;
                if (cause instanceof retrofit2.HttpException
                        && (retrofitException = (retrofit2.HttpException) cause).code() == 404) {
                    return Observable.error(new OrderNotFoundException(err));
                }
                return tracker.createConnectionPolling();
            }
        }
        class StatusStreamMapper implements Function1<Observable<Throwable>, ObservableSource<?>> {
            @Override
            public ObservableSource<?> invoke(@NotNull Observable<Throwable> o) {
                return o.switchMap(o1 -> new NotFoundErrorHandler(ActiveOrderTracker.this).invoke(o1));
            }
        }
        Observable<Order> orderUpdates = fetchOrder(OrderFilter.ALL)
                .flatMapObservable(o -> orderFilter.invoke(o));
        return RxLoggingKt.logObservable$default(orderUpdates, "Order " + orderId, 0, null, 6, null)
                .doOnError(o -> {
                    Logger.logThrowable((Throwable) o);
                })
                .retryWhen(o -> new StatusStreamMapper().invoke((Observable<Throwable>) o))
                .repeat();
    }

    /**
     * Resources without data are ignored. A closed order is removed from the repository, but
     * polling goes on.
     */
    private void onResult(Resource resource) {
        Order order = (Order) resource.getData();
        if (order == null) {
            return;
        }
        if (!order.getOrderStatus().isOpen()) {
            orderRepository.removeOrder(orderId);
        }
    }

    /**
     * Emits once, either after 10 s or when connectivity turns to connected. skip(1) drops the
     * current value, so a connection that already exists does not count.
     */
    private Observable createConnectionPolling() {
        Observable<Long> interval = Observable.timer(10, TimeUnit.SECONDS);
        Observable<Boolean> connectionTrigger = internetConnection.createConnectivityFlowable()
                .distinctUntilChanged()
                .skip(1L)
                .filter(connected -> connected)
                .toObservable();
        return Observable.merge(interval, connectionTrigger)
                .take(1L);
    }

    private long chooseDelay(int pollIntervalSeconds, long defaultPollInterval) {
        // A value of 0 falls back to the default; any other value is used as it is.
        return pollIntervalSeconds != 0 ? pollIntervalSeconds : defaultPollInterval;
    }

    private Single<Order> fetchOrder(OrderFilter filter) {
        return apiService.getOrderByView(orderId, filter)
                .map(new MapperFunction(new OrderConverter(servicesHelper)));
    }

    private Observable<Order> deferPoll(long intervalSeconds) {
        return Observable.defer(() -> pollOrderStatus(this, intervalSeconds));
    }

    /**
     * Ends every poll wait that is currently running, and does nothing if none is running.
     */
    public final void refresh() {
        statusSubject.onNext(Unit.INSTANCE);
    }

    @NonNull
    public final Observable getStatusStream() {
        return orderStatusStream;
    }

    @NonNull
    public final String getOrderId() {
        return orderId;
    }

    /**
     * Successful orders are wrapped in Success and errors in ErrorResource. Every
     * resource passes through onResult.
     */
    private ObservableSource<Resource> createStatusSource(ActiveOrderTracker tracker) {
        // onErrorReturn makes the first error that is not retried, such as OrderNotFoundException,
        // the last item, and the stream then completes.
        return tracker.createOrderUpdates()
                .map(o -> new Resource.Success((eu.syrelio.api.model.order.Order) o))
                .onErrorReturn(o -> new Resource.ErrorResource(null, (Throwable) o))
                .doOnNext(o -> { tracker.onResult((Resource) o); });
    }

    /**
     * Applied to each fetched order. When ServiceMapping.isNotHms returns true the item passes
     * through unchanged; otherwise the item is cast to Order and filtered by
     * OrderOptionUtils.filterOrderOptions.
     */
    static final class OrderConverter implements Function1<Object, Object> {
        private final app.core.ServiceHelper servicesHelper;

        public OrderConverter(ServiceHelper servicesHelper) {
            this.servicesHelper = servicesHelper;
        }

        @Override
        public Object invoke(Object item) {
            return ServiceMapping.isNotHms(servicesHelper) ? item : OrderOptionUtils.filterOrderOptions((Order) item);
        }
    }
}
