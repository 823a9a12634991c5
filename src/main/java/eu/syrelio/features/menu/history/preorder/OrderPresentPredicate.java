/*
 * Filter used by observeFormUpdates: a (form item, order) pair passes only when its order is
 * non-null. Form items submitted while no order is held are dropped rather than failing the
 * mapper's non-null check on the order.
 */
package eu.syrelio.features.menu.history.preorder;

import eu.syrelio.api.model.order.Order;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OrderPresentPredicate extends Lambda implements Function1 {
    public static final OrderPresentPredicate INSTANCE = new OrderPresentPredicate();

    OrderPresentPredicate() {
        super(1);
    }

    public final Boolean invoke(Pair pair) {
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        return (Order) pair.component2() != null;
    }

    @Override
    public Object invoke(Object p1) {
        return this.invoke((Pair) p1);
    }
}
