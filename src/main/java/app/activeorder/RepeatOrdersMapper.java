/*
 * Turns each Resource emitted by ordersObservable into the reload timer that
 * ActiveOrdersRepository.repeatDelayFor derives from its earliest appointment time.
 */
package app.activeorder;

import app.resource.Resource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.ObservableSource;

final class RepeatOrdersMapper extends Lambda implements Function1 {
    final ActiveOrdersRepository tracker;

    RepeatOrdersMapper(ActiveOrdersRepository x_) {
        super(1);
        this.tracker = x_;
    }

    public final ObservableSource repeatForOrders(Resource orders) {
        Intrinsics.checkNotNullParameter(orders, "orders");
        return ActiveOrdersRepository.repeatFor(tracker, orders);
    }

    @Override
    public Object invoke(Object o) {
        return repeatForOrders((Resource) o);
    }
}
