/*
 * Keeps a live, replayed view of one order's server state. The constructor builds the pipeline and
 * connects it at once, so the first request starts during construction. Data flows from
 * getOrderByView with the ALL filter, through OrderItemMapper, into a resource stream. That stream
 * is re-run whenever a signal reaches the updates relay, then accumulated by scanResources and
 * replayed to subscribers of getState.
 */
package app.activeorder;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.observables.ConnectableObservable;

import app.core.MapperFunction;

import app.core.ServiceHelper;

import app.network.BackendApi;

import app.resource.ResourceExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrderTracker {

    private final BackendApi apiService;
    private final String orderId;
    private final ServiceHelper servicesHelper;
    /**
     * Hot and already connected, with replay(1), so a subscriber that arrives later receives the
     * latest scanned state straight away.
     */
    private final ConnectableObservable state;
    /**
     * A PublishRelay keeps nothing, so a signal counts only while repeatWhen is subscribed to it,
     * which it is from the moment the constructor connects.
     */
    private final Relay updates;

    public OrderTracker(String orderId, BackendApi apiService, ServiceHelper servicesHelper) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(servicesHelper, "servicesHelper");
        this.orderId = orderId;
        this.apiService = apiService;
        this.servicesHelper = servicesHelper;
        PublishRelay relay = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(relay, "create(...)");
        this.updates = relay;
        Single mappedOrder = apiService.getOrderByView(orderId, OrderFilter.ALL).map(new MapperFunction(new OrderItemMapper(servicesHelper)));
        Intrinsics.checkNotNullExpressionValue(mappedOrder, "map(...)");
        Observable resourceObservable = ResourceExtensionsKt.singleToResource(mappedOrder);

        // запрос повторяется при каждом сигнале из updates
        final class RepeatTrigger extends Lambda implements Function1 {
            RepeatTrigger() {
                super(1);
            }

            /**
             * Ignores the completion stream it is given and returns the relay, so repeats follow
             * the relay's signals, not the request finishing.
             */
            public final ObservableSource invoke(Observable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return getUpdates(OrderTracker.this);
            }

            @Override
            public Object invoke(Object o) {
                return invoke((Observable) o);
            }
        }
        Function1 repeatTrigger = new RepeatTrigger();
        Observable repeatedObservable = resourceObservable.repeatWhen(o -> invokeRepeat(repeatTrigger, o));
        Intrinsics.checkNotNullExpressionValue(repeatedObservable, "repeatWhen(...)");
        ConnectableObservable replayedState = ResourceExtensionsKt.scanResources(repeatedObservable).replay(1);
        // Connecting here means the request is already underway when the constructor returns, even
        // before anyone subscribes to getState.
        replayedState.connect();
        Intrinsics.checkNotNullExpressionValue(replayedState, "apply(...)");
        this.state = replayedState;
    }

    /**
     * Public static accessor that RepeatTrigger uses to reach the relay.
     */
    public static final Relay getUpdates(OrderTracker orderTracker) {
        return orderTracker.updates;
    }

    /**
     * Bridges the Kotlin function to the handler shape that repeatWhen expects.
     */
    private static final ObservableSource invokeRepeat(Function1 function1, Object p0) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (ObservableSource) function1.invoke(p0);
    }

    public final ConnectableObservable getState() {
        return this.state;
    }

    public final void refresh() {
        // Pushes one Unit into the relay, which causes another getOrderByView request; its result
        // flows through the same mapping and scan.
        this.updates.accept(Unit.INSTANCE);
    }

    /**
     * Creates a tracker for each order id; OrderTrackerFactoryImpl implements it through
     * OrderTrackerBuilder.
     */
    public interface OrderTrackerFactory {
        OrderTracker create(String str);
    }
}
