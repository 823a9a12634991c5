/*
 * Cancels an order in two network steps. First it fetches the order with getOrderByView using
 * OrderFilter.ALL and searches its options for an OptionStorno. Then it sends cancelOrder with an
 * OrderUpdate that selects that option with a default-constructed SelectedStornoReason. Nothing
 * runs until the returned Completable is subscribed. Every failure reaches the subscriber as an
 * error and is also recorded to Crashlytics by the doOnError hook.
 */
package eu.syrelio.features.maps.order;

import app.activeorder.OrderFilter;

import app.network.BackendApi;
import app.network.OrderRequestExtensionsKt;

import kotlin.Unit;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.syrelio.api.model.order.OptionStorno;
import eu.syrelio.api.model.order.Order;
import eu.syrelio.api.model.order.OrderUpdate;
import eu.syrelio.api.model.order.ProductOption;
import eu.syrelio.api.model.order.SelectedStornoReason;
import eu.syrelio.api.model.order.Value;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Cancels an order by sending its cancel option to the server.
 */
public final class OrderCanceller {

    private final String orderId;
    private final BackendApi apiService;

    public interface OrderCancellerFactory {
        OrderCanceller create(String orderId);
    }

    public OrderCanceller(String orderId, BackendApi apiService) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.orderId = orderId;
        this.apiService = apiService;
    }

    public final Completable cancel() {
        // Breadcrumb log carrying the order id, which is attached to any later Crashlytics report.
        logMessage("Cancel order " + this.orderId);
        Single orderByView = this.apiService.getOrderByView(this.orderId, OrderFilter.ALL);
        final Function1 orderMapper = order -> OrderCanceller.cancel$lambda$1(this, (Order) order);
        // The fetched order is turned into the cancel request. The Completable finishes when that
        // request finishes, or fails when either step fails.
        Completable cancelCompletable = orderByView.flatMapCompletable(o -> OrderCanceller.cancel$lambda$2(orderMapper, o));
        final Function1 errorLogger = error -> OrderCanceller.cancel$lambda$5((Throwable) error);
        // doOnError only observes the error, and the same error still reaches the subscriber.
        Completable completable = cancelCompletable.doOnError(o -> OrderCanceller.cancel$lambda$6(errorLogger, o));
        Intrinsics.checkNotNullExpressionValue(completable, "doOnError(...)");
        return completable;
    }

    private static final CompletableSource cancel$lambda$1(final OrderCanceller this$0, final Order order) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(order, "order");
        // The search stops at the first entry that is either null or an OptionStorno. A null entry
        // that comes before the cancel option leads to the not-found error below.
        Iterator it = ((Iterable) order.getOptions()).iterator();
        ProductOption productOption = null;
        while (it.hasNext()) {
            final ProductOption candidate = (ProductOption) it.next();
            if (candidate == null || (candidate instanceof OptionStorno)) {
                productOption = candidate;
                break;
            }
        }
        final OptionStorno optionStorno = (OptionStorno) productOption;
        if (optionStorno != null) {
            OrderUpdate.Companion companion = OrderUpdate.Companion;
            // The update holds one Value keyed by the cancel option's id.
            return OrderRequestExtensionsKt.cancelOrder(this$0.apiService, order.getId(), new OrderUpdate<>(CollectionsKt.listOf(new Value<>(optionStorno.getId(), new SelectedStornoReason(), null)), SelectedStornoReason.class));
        }
        // When no cancel option is found, this exception is recorded here and returned as the
        // error. doOnError then records a second exception for the same failure.
        final IllegalStateException illegalStateException = new IllegalStateException("Cancel option not found");
        FirebaseCrashlytics.getInstance().recordException(illegalStateException);
        return Completable.error(illegalStateException);
    }

    private static final CompletableSource cancel$lambda$2(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (CompletableSource) tmp0.invoke(p0);
    }

    /**
     * Records a new IllegalStateException with a fixed message, not the throwable it receives.
     */
    private static final Unit cancel$lambda$5(final Throwable th) {
        final IllegalStateException illegalStateException = new IllegalStateException("Cancel order failed");
        FirebaseCrashlytics.getInstance().recordException(illegalStateException);
        return Unit.INSTANCE;
    }

    private static final void cancel$lambda$6(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private final void logMessage(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }
}
