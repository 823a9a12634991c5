/*
 * Keeps a shared stream of one order's state, fetched from the backend and fetched again on
 * demand. The constructor builds the request and repeats it whenever refresh pushes a signal into
 * the relay. It folds the results with scanResources and connects a replay of the latest value at
 * once. Subscribers to getStatusObservable share that single connection and get the most recent
 * value when they subscribe.
 */
package orderdetail;

import com.jakewharton.rxrelay2.PublishRelay;

import app.network.BackendApi;
import app.resource.ResourceExtensionsKt;

import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.observables.ConnectableObservable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrderStatusPoller {
    private final String orderId;
    private final BackendApi apiService;
    private final Relay eventRelay;
    private final ConnectableObservable statusObservable;

    /**
     * Adapts the RefreshTrigger function to the repeatWhen handler by invoking it and casting its
     * result to ObservableSource.
     */
    private static final ObservableSource statusObservable$lambda$1(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (ObservableSource) function1.invoke(obj);
    }

    public OrderStatusPoller(String orderID, BackendApi apiService) {
        Intrinsics.checkNotNullParameter(orderID, "orderID");
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.orderId = orderID;
        this.apiService = apiService;
        PublishRelay objCreate = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(objCreate, "create(...)");
        this.eventRelay = objCreate;
        // The same fixed second argument goes out with every repeat of the request.
        Observable observableWithLoadingAndError$default = ResourceExtensionsKt.withLoadingAndError$default(apiService.getOrder(orderID, "FIX|STATUS|FAHRERFAHRZEUG|ZAHLUNG|DYNAMISCH"), null, 1, null);
        final RefreshTrigger refreshTrigger = new RefreshTrigger();
        // Re-subscribe to the order request each time refresh() emits
        Observable observableRepeatWhen = observableWithLoadingAndError$default.repeatWhen(obj -> statusObservable$lambda$1(refreshTrigger, obj));
        Intrinsics.checkNotNullExpressionValue(observableRepeatWhen, "repeatWhen(...)");
        // replay(1) keeps only the latest scanned value for new subscribers. connect() subscribes
        // upstream here, in the constructor, rather than waiting for a first subscriber.
        ConnectableObservable observableReplay = ResourceExtensionsKt.scanResources(observableRepeatWhen).replay(1);
        observableReplay.connect();
        Intrinsics.checkNotNullExpressionValue(observableReplay, "apply(...)");
        this.statusObservable = observableReplay;
    }

    public final ConnectableObservable getStatusObservable() {
        return this.statusObservable;
    }

    final class RefreshTrigger extends Lambda implements Function1 {
        RefreshTrigger() {
            super(1);
        }

        /**
         * Ignores the completion stream that repeatWhen supplies and returns the relay. Only
         * refresh calls, never completion alone, cause a new subscription to the request.
         */
        public final ObservableSource invoke(Observable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return OrderStatusPoller.this.eventRelay;
        }

        @Override
        public Object invoke(Object obj) {
            return invoke((Observable) obj);
        }
    }

    /**
     * Pushes a signal into the relay, which repeatWhen has been subscribed to since connect(),
     * asking for another run of the request.
     */
    public final void refresh() {
        this.eventRelay.accept(Unit.INSTANCE);
    }

    public interface OrderStatusPollerFactory {
        OrderStatusPoller create(String orderId);
    }
}
