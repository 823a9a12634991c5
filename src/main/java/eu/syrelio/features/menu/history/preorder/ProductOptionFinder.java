/*
 * Resolves a (form item, order) pair to the order's product option whose id equals the form item's
 * id, for observeFormSelection. The search runs lazily inside Maybe.fromCallable. A null result
 * makes the Maybe complete empty, so flatMapMaybe emits nothing for form items without a matching
 * option.
 */
package eu.syrelio.features.menu.history.preorder;

import eu.syrelio.api.model.order.Order;
import eu.syrelio.api.model.order.ProductOption;
import eu.syrelio.forms.FormItem;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import java.util.Iterator;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProductOptionFinder extends Lambda implements Function1 {
    public static final ProductOptionFinder INSTANCE = new ProductOptionFinder();

    ProductOptionFinder() {
        super(1);
    }

    /**
     * Walks getAllOptions from the start and returns the first option with an equal id, or null
     * when the iterator runs out. The order must be non-null, which the upstream HasOrderFilter
     * guarantees.
     */
    private static final ProductOption findOption(Order order, FormItem formItem) {
        Intrinsics.checkNotNull(order);
        Iterator iterator = order.getAllOptions().iterator();
        while (true) {
            Object element;
            if (iterator.hasNext()) {
                element = iterator.next();
                if (!Intrinsics.areEqual(((ProductOption) element).getId(), formItem.getId())) {
                    continue;
                }
            } else {
                element = null;
            }
            return (ProductOption) element;
        }
    }

    public final MaybeSource invoke(Pair pair) {
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        FormItem formItem = (FormItem) pair.component1();
        Order order = (Order) pair.component2();
        return Maybe.fromCallable(() -> findOption(order, formItem));
    }

    @Override
    public Object invoke(Object p1) {
        return this.invoke((Pair) p1);
    }
}
