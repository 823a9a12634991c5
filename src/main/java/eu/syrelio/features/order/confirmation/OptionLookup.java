/*
 * Turns a form item paired with the current draft resource into a Maybe of the matching product
 * option and its selected value. The singleton serves as the function in the view model's
 * selected-options stream. The search runs lazily inside Maybe.fromCallable, so it happens on each
 * subscription, and a null result makes the Maybe complete empty.
 */
package eu.syrelio.features.order.confirmation;

import eu.syrelio.api.model.order.OptionValue;
import eu.syrelio.api.model.order.Product;
import eu.syrelio.api.model.order.ProductOption;
import eu.syrelio.features.maps.order.DraftOrder;
import eu.syrelio.forms.FormItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import java.util.Iterator;
import java.util.Map;

import app.resource.Resource;

import kotlin.sequences.Sequence;

import kotlin.Pair;

final class OptionLookup extends Lambda implements Function1 {
    public static final OptionLookup INSTANCE = new OptionLookup();

    OptionLookup() {
        super(1);
    }

    /**
     * Returns null when the resource has no draft, the draft has no product, or no option id
     * equals the form item id. The first matching option wins.
     */
    private static final Pair findOptionWithValue(Resource resource, FormItem formItem) {
        ProductOption productOption;
        Sequence options;
        OptionValue value = null;
        DraftOrder draftOrder = (DraftOrder) resource.getData();
        Product product;
        if (draftOrder != null && (product = draftOrder.getProduct()) != null) {
            options = product.getAllOptions();
        } else {
            options = null;
        }
        String string = formItem.getId();
        if (options != null) {
            Iterator it = options.iterator();
            while (true) {
                if (!it.hasNext()) {
                    productOption = null;
                    break;
                }
                productOption = (ProductOption) it.next();
                if (Intrinsics.areEqual(productOption.getId(), string)) {
                    break;
                }
            }
        } else {
            productOption = null;
        }
        if (productOption == null) {
            return null;
        }
        // The value stays null when nothing is selected for the option, and the pair is still
        // returned in that case.
        DraftOrder draftOrder2 = (DraftOrder) resource.getData();
        if (draftOrder2 != null) {
            Map optionValues = draftOrder2.getSelections();
            if (optionValues != null) {
                value = (OptionValue) optionValues.get(productOption.getId());
            }
        }
        return new Pair(productOption, value);
    }

    public final MaybeSource toMaybe(Pair pair) {
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        FormItem formItem = (FormItem) pair.component1();
        Resource resource = (Resource) pair.component2();
        return Maybe.fromCallable(() -> findOptionWithValue(resource, formItem));
    }

    @Override // functions.Function1
    public Object invoke(Object o) {
        return toMaybe((Pair) o);
    }
}
