/*
 * Predicate for observeFormSelection that keeps a (form item, order) pair only when the order is
 * non-null. This way the later option lookup, which dereferences the order, never sees a pair from
 * a state that holds no order.
 */
package eu.syrelio.features.menu.history.preorder;

import eu.syrelio.api.model.order.Order;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class HasOrderFilter extends Lambda implements Function1 {
    public static final HasOrderFilter INSTANCE = new HasOrderFilter();

    HasOrderFilter() {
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
