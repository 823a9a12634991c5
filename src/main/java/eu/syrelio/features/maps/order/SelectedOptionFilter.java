/*
 * Predicate that is true when the map holds a non-null value for the option's id; replaceOptions
 * uses it to choose which options to overwrite.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.ProductOption;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SelectedOptionFilter extends Lambda implements Function1 {

    final Map values;

    SelectedOptionFilter(Map map) {
        super(1);
        this.values = map;
    }

    public final Boolean isSelected(ProductOption it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // An absent key and a key mapped to null both give false.
        return values.get(it.getId()) != null;
    }

    @Override
    public Object invoke(Object o) {
        return isSelected((ProductOption)o);
    }
}
