/*
 * Function reference bound to an ActiveOrderStore, which is held in the inherited receiver field.
 * loadActiveOrders runs it in doOnSuccess, so each successful list is passed to updateOrders
 * before subscribers receive it.
 */
package app.activeorder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class OrderUpdateFunction extends FunctionReferenceImpl implements Function1 {
    OrderUpdateFunction(Object o) {
        super(1, o, ActiveOrderStore.class, "updateOrders", "updateOrders(Ljava/util/List;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        updateOrders2((List) o);
        return Unit.INSTANCE;
    }

    public final void updateOrders2(List orders) {
        Intrinsics.checkNotNullParameter(orders, "p0");
        ((ActiveOrderStore) receiver).updateOrders(orders);
    }
}
