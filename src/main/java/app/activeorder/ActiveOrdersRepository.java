/*
 * Loads the current orders from the backend, stores them in ActiveOrderStore, and publishes them
 * as one shared Resource stream that refreshes itself. loadActiveOrders makes the network call.
 * activeOrdersStream runs it again each time RepeatHandler signals, which happens on refresh() or
 * on a timer taken from the earliest appointment time. It also merges in Resources edited locally
 * and pushed through updateSubject. ordersObservable replays the latest Resource.
 * sharedActiveOrders starts from that cached value, then follows the live stream, combined by
 * scanResources and delivered on the Android main thread.
 */
package app.activeorder;

import app.core.ServiceHelper;
import app.core.MapperFunction;
import app.delegate.DisposableKt2;
import app.delegate.DisposableProperty;
import app.network.BackendApi;
import app.resource.Resource;
import app.resource.ResourceExtensionsKt;
import app.rx.RxLoggingKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import eu.syrelio.api.model.order.Order;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class ActiveOrdersRepository {
    /**
     * Reference to the delegated updateDisposable property, passed to replaceDisposable as its
     * KProperty argument.
     */
    static final KProperty[] PROPERTIES = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(ActiveOrdersRepository.class, "updateDisposable", "getUpdateDisposable()Lio/reactivex/disposables/Disposable;", 0))};
    private final BackendApi apiService;
    private final ActiveOrderTrackerFactory detailFactory;
    private final ActiveOrderStore orderTracker;
    private final ServiceHelper servicesHelper;
    /**
     * Carries refresh() signals; RepeatHandler uses them both to reload at once and to restart the
     * repeat timer. A PublishSubject keeps nothing, so a signal sent while nothing is subscribed
     * is lost.
     */
    private final PublishSubject orderUpdates;
    /**
     * Carries Resources edited locally by fetchOrders; it is merged into activeOrdersStream, so
     * subscribers see the edit without a network call.
     */
    private final PublishSubject updateSubject;
    private final DisposableProperty updateDisposableProperty;
    /**
     * Lazy because its factory reads instance fields, and ordersObservable is built on top of it.
     */
    private final Lazy activeOrdersStream;
    private final Lazy ordersObservable;
    private final Observable sharedActiveOrders;
    /**
     * Holds one ActiveOrderTracker per order id, filled on demand by getOrderDetail.
     */
    private final ConcurrentHashMap orderDetailCache;

    public ActiveOrdersRepository(BackendApi apiService, ActiveOrderTrackerFactory detailFactory, ActiveOrderStore orderTracker, ServiceHelper servicesHelper) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(detailFactory, "detailFactory");
        Intrinsics.checkNotNullParameter(orderTracker, "orderTracker");
        Intrinsics.checkNotNullParameter(servicesHelper, "servicesHelper");
        this.apiService = apiService;
        this.detailFactory = detailFactory;
        this.orderTracker = orderTracker;
        this.servicesHelper = servicesHelper;
        PublishSubject subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "create(...)");
        this.orderUpdates = subject;
        PublishSubject subject1 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject1, "create(...)");
        this.updateSubject = subject1;
        this.updateDisposableProperty = DisposableKt2.createDisposable();
        final class ActiveOrdersStreamFactory extends Lambda implements Function0 {
            ActiveOrdersStreamFactory() {
                super(0);
            }

            private static final ObservableSource applyMapper(Function1 function, Object value) {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(value, "p0");
                return (ObservableSource) function.invoke(value);
            }

            @Override
            public final Observable invoke() {
                Observable observable = ActiveOrdersRepository.this.loadActiveOrders().toObservable();
                Intrinsics.checkNotNullExpressionValue(observable, "toObservable(...)");
                Observable observable1 = ResourceExtensionsKt.withLoadingAndError$default(observable, null, 1, null);
                Function1 repeatHandler = new RepeatHandler(ActiveOrdersRepository.this);
                // repeatWhen ignores the completion notifications it is given and resubscribes to
                // the load each time RepeatHandler's observable emits. mergeWith puts
                // updateSubject's locally edited Resources into the same stream.
                Observable observable2 = observable1.repeatWhen(o -> applyMapper(repeatHandler, o)).mergeWith(ActiveOrdersRepository.updateSubjectOf(ActiveOrdersRepository.this));
                Intrinsics.checkNotNullExpressionValue(observable2, "repeatWhen(...)");
                // publish().refCount(1, SECONDS) shares one upstream subscription among all
                // subscribers. It keeps that subscription, with its repeat timers, alive for one
                // second after the last subscriber leaves, so a quick resubscribe does not start a
                // new load.
                return RxLoggingKt.logObservable$default(observable2, "ActiveOrders", 0, null, 6, null).publish().refCount(1L, TimeUnit.SECONDS);
            }
        }
        this.activeOrdersStream = LazyKt.lazy(new ActiveOrdersStreamFactory());
        final class OrdersObservableFactory extends Lambda implements Function0 {
            OrdersObservableFactory() {
                super(0);
            }

            @Override
            public final Observable invoke() {
                // startWith gives new subscribers an EmptyResource before any load finishes.
                // replay(1).refCount() then hands each later subscriber the latest Resource, as
                // long as at least one subscriber stays connected.
                return activeOrdersOf(ActiveOrdersRepository.this).startWith(new Resource.EmptyResource()).replay(1).refCount();
            }
        }
        this.ordersObservable = LazyKt.lazy(new OrdersObservableFactory());
        // This must run after both lazy fields are assigned, because getOrdersObservable reads
        // them. take(1) emits only the cached or empty Resource, then concatWith moves on to the
        // live stream. The result is observed on the main thread and shared with the same
        // one-second grace period.
        this.sharedActiveOrders = ResourceExtensionsKt.scanResources(getOrdersObservable().take(1L).concatWith(getActiveOrdersStream())).observeOn(AndroidSchedulers.mainThread()).publish().refCount(1L, TimeUnit.SECONDS);
        this.orderDetailCache = new ConcurrentHashMap();
    }

    /**
     * These static accessors let the separate helper function classes reach this class's private
     * members.
     */
    public static final Observable repeatFor(ActiveOrdersRepository tracker, Resource resource) {
        return tracker.repeatDelayFor(resource);
    }

    public static final Observable ordersOf(ActiveOrdersRepository tracker) {
        return tracker.getOrdersObservable();
    }

    public static final Observable activeOrdersOf(ActiveOrdersRepository tracker) {
        return tracker.getActiveOrdersStream();
    }

    public static final PublishSubject orderUpdatesOf(ActiveOrdersRepository tracker) {
        return tracker.orderUpdates;
    }

    public static final PublishSubject updateSubjectOf(ActiveOrdersRepository tracker) {
        return tracker.updateSubject;
    }

    // Next reload: ten minutes before the earliest order time (at least one minute ahead, then every minute),
    // or after ten minutes when no order has a time.
    private final Observable repeatDelayFor(Resource resource) {
        // Finds the order with the smallest appointment time, counting a missing time as
        // LocalDateTime.MAX. The strict > keeps the first of several equal times. A null list, an
        // empty list, or an earliest order without a time all end up as MAX.
        List list = (List) resource.getData();
        LocalDateTime time;
        if (list != null) {
            Iterator iterator = ((Iterable) list).iterator();
            Object earliestOrder;
            if (!iterator.hasNext()) {
                earliestOrder = null;
            } else {
                earliestOrder = iterator.next();
                if (iterator.hasNext()) {
                    Comparable earliestTime = ((Order) earliestOrder).getAppointmentTime();
                    if (earliestTime == null) {
                        earliestTime = LocalDateTime.MAX;
                    }
                    do {
                        Object nextOrder;
                        Object candidate = nextOrder = iterator.next();
                        Comparable candidateTime = ((Order) nextOrder).getAppointmentTime();
                        if (candidateTime == null) {
                            candidateTime = LocalDateTime.MAX;
                        }
                        if (earliestTime.compareTo(candidateTime) > 0) {
                            earliestOrder = candidate;
                            earliestTime = candidateTime;
                        }
                    } while (iterator.hasNext());
                }
            }
            Order order = (Order) earliestOrder;
            if (order != null) {
                time = order.getAppointmentTime();
                if (time == null) {
                    time = LocalDateTime.MAX;
                    Intrinsics.checkNotNullExpressionValue(time, "MAX");
                }
            } else {
                time = LocalDateTime.MAX;
                Intrinsics.checkNotNullExpressionValue(time, "MAX");
            }
        } else {
            time = LocalDateTime.MAX;
            Intrinsics.checkNotNullExpressionValue(time, "MAX");
        }
        Observable observable;
        // With no usable time, the reload runs every ten minutes, the first one ten minutes after
        // subscription.
        if (Intrinsics.areEqual(time, LocalDateTime.MAX)) {
            Observable timer = Observable.interval(10L, TimeUnit.MINUTES);
            Function1 logger = new NoOrdersRepeatLogger(10);
            observable = timer.doOnSubscribe(tick -> invokeConsumer(logger, tick));
        } else {
            // Example: for an appointment at 14:30 with the clock at 14:00, the target is 14:20
            // and delayMillis is 1,200,000, so the first tick comes at 14:20 and then one every
            // 60,000 ms. For an appointment at 14:05 the target 13:55 is past, delayMillis is
            // negative, and the one-minute floor puts the first tick at 14:01.
            ZonedDateTime zonedTime = time.atZone(ZoneId.systemDefault()).minusMinutes(10L);
            long delayMillis = Duration.between(ZonedDateTime.now(), zonedTime).toMillis();
            long intervalMillis = TimeUnit.MINUTES.toMillis(1L);
            long initialDelay = Math.max(delayMillis, intervalMillis);
            Observable timer = Observable.interval(initialDelay, intervalMillis, TimeUnit.MILLISECONDS);
            Function1 logger = new TimedRepeatLogger(zonedTime, initialDelay);
            // The loggers run once when the timer is subscribed and receive its Disposable; they
            // do not run on each tick.
            observable = timer.doOnSubscribe(tick -> invokeTimedConsumer(logger, tick));
        }
        return observable;
    }

    /**
     * Adapts a Kotlin Function1 to an RxJava callback; the other invoke helpers follow the same
     * pattern.
     */
    private static final void invokeConsumer(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void invokeTimedConsumer(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private final Observable getOrdersObservable() {
        Object value = this.ordersObservable.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (Observable) value;
    }

    private final Observable getActiveOrdersStream() {
        return (Observable) this.activeOrdersStream.getValue();
    }

    private static final void invokeOrdersConsumer(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * Stores the subscription from fetchOrders through the delegated property, in place of any
     * earlier one.
     */
    private final void setUpdateDisposable(Disposable disposable) {
        this.updateDisposableProperty.replaceDisposable(this, PROPERTIES[0], disposable);
    }

    private static final void invokeSuccessConsumer(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void invokeErrorConsumer(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * computeIfAbsent creates the tracker only on the first request for an id and returns that
     * same instance afterwards; this class never removes entries.
     */
    public final ActiveOrderTracker getOrderDetail(String orderId) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        ConcurrentHashMap cache = this.orderDetailCache;
        ActiveOrderTrackerFactory factory = this.detailFactory;
        OrderDetailLoader loader = new OrderDetailLoader(factory);
        return (ActiveOrderTracker) cache.computeIfAbsent(orderId, new FunctionAdapter(loader));
    }

    public final Observable getSharedActiveOrders() {
        return this.sharedActiveOrders;
    }

    /**
     * Each subscription makes one backend request. The list goes through ServiceOrderMapper and,
     * on success, is written to ActiveOrderStore before downstream receives it. Errors pass
     * straight through with no retry here.
     */
    public final Single loadActiveOrders() {
        Single<List<Order>> single = this.apiService.getOrdersByState("AKTUELL|VORBESTELLUNG", "FIX|STATUS|DYNAMISCH|ZAHLUNG|FAHRTSTRECKE|FAHRERFAHRZEUG");
        ServiceHelper helper = this.servicesHelper;
        ServiceOrderMapper mapper = new ServiceOrderMapper(helper);
        Single single1 = single.map(new MapperFunction(mapper));
        Intrinsics.checkNotNullExpressionValue(single1, "map(...)");
        Function1 updater = new OrderUpdateFunction(this.orderTracker);
        Single single2 = single1.doOnSuccess(orders -> invokeOrdersConsumer(updater, orders));
        Intrinsics.checkNotNullExpressionValue(single2, "doOnSuccess(...)");
        return single2;
    }

    /**
     * Has an effect only while activeOrdersStream is subscribed, since orderUpdates does not
     * buffer.
     */
    public final void refresh() {
        this.orderUpdates.onNext(Unit.INSTANCE);
    }

    /**
     * Drops the order from the cached Resource locally, with no backend call.
     */
    public final void removeOrder(String orderId) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        fetchOrders(new OrderIdFilter(orderId));
    }

    /**
     * Takes the latest Resource from ordersObservable, which is an EmptyResource when nothing is
     * connected. It applies block to it and pushes the result through updateSubject into
     * activeOrdersStream. Failures are recorded to Crashlytics.
     */
    public final void fetchOrders(Function1 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        Single single = getOrdersObservable().firstOrError();
        final class OrderFetchHandler extends Lambda implements Function1 {
            OrderFetchHandler() {
                super(1);
            }

            public final void updateResource(Resource resource) {
                PublishSubject subject = ActiveOrdersRepository.updateSubjectOf(ActiveOrdersRepository.this);
                Function1 transform = block;
                Intrinsics.checkNotNull(resource);
                subject.onNext(transform.invoke(resource));
            }

            @Override
            public Object invoke(Object o) {
                updateResource((Resource) o);
                return Unit.INSTANCE;
            }
        }
        Function1 handler = new OrderFetchHandler();
        Consumer consumer = value -> invokeSuccessConsumer(handler, value);
        Function1 errorLogger = CrashlyticsErrorLogger.INSTANCE;
        Disposable disposable = single.subscribe(consumer, throwable -> invokeErrorConsumer(errorLogger, throwable));
        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
        setUpdateDisposable(disposable);
    }
}
