/*
 * Maps a ProductOption to the value stored under its id in the given map, falling back to the
 * option's own converted value. reloadProduct uses it to build one query entry per option.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.OptionValue;
import eu.syrelio.api.model.order.ProductOption;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OptionValueResolver extends Lambda implements Function1 {

    final Map values;

    OptionValueResolver(Map map) {
        super(1);
        this.values = map;
    }

    public final OptionValue resolve(ProductOption option) {
        Intrinsics.checkNotNullParameter(option, "option");
        // A key mapped to null counts as missing here, and the fallback itself may return null, so
        // the result can be null.
        OptionValue value = (OptionValue)values.get(option.getId());
        if (value == null) {
            value = OptionValueConverter.INSTANCE.toOptionValue(option);
        }
        return value;
    }

    @Override
    public Object invoke(Object o) {
        return resolve((ProductOption)o);
    }
}
