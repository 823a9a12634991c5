/*
 * Resolves a selected FormItem against the latest order state: the order's options are searched
 * for the first one with the same id, which is emitted as a one-item Observable. Used as a flatMap
 * function in observeSelectedOption.
 */
package eu.syrelio.features.maps.active;

import eu.syrelio.api.model.order.Order;
import eu.syrelio.api.model.order.ProductOption;
import eu.syrelio.forms.FormItem;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FavoriteOptionMatcher extends Lambda<Observable> implements Function1<Pair<FormItem, CurrentOrderState>, Observable> {
    public static final FavoriteOptionMatcher INSTANCE = new FavoriteOptionMatcher();

    FavoriteOptionMatcher() {
        super(1);
    }

    public final Observable findMatchingOption(Pair<FormItem, CurrentOrderState> pair) {
        var optionItem = pair.component1();
        var state = pair.component2();

        // The resource may hold no data yet; a null order leads to the empty fallback below.
        var order = (Order) state.getOrder().getData();

        Observable result = null;

        if (order != null) {
            var existing = (ProductOption) null;
            var list = order.getOptions();
            if (list != null) {
                for (var it : list) {
                    // Intrinsics.areEqual compares null-safely, so a null option id matches a null
                    // FormItem id; only the first match is used.
                    if (Intrinsics.areEqual(it.getId(), optionItem.getId())) {
                        existing = it;
                        break;
                    }
                }
            }

            if (existing != null) {
                result = Observable.just(existing);
            }
        }

        // Never returns null. With no order or no match it falls back to Observable.empty(), so
        // flatMap gets a stream for every pair.
        if (result == null) {
            result = Observable.empty();
        }

        return result;
    }

    @Override
    public Observable invoke(Pair<FormItem, CurrentOrderState> __arg) {
        return findMatchingOption(__arg);
    }
}
