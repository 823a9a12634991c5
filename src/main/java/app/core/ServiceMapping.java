/*
 * Rx extension that applies a mapper to each Observable item only when the ServiceHelper reports
 * HMS; otherwise items pass through unchanged.
 */
package app.core;

import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class ServiceMapping {

    public static final Observable mapUnlessHms(Observable $this$mapUnlessHms, final ServiceHelper servicesHelper, final Function1 mapper) {
        Intrinsics.checkNotNullParameter($this$mapUnlessHms, "<this>");

        Intrinsics.checkNotNullParameter(servicesHelper, "servicesHelper");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        final class ItemMapper extends Lambda implements Function1 {
            public ItemMapper() {
                super(1);
            }

            @Override
            public final Object invoke(Object item) {

                Intrinsics.checkNotNullParameter(item, "item");
                // The flavor is checked for each item rather than once when the chain is built.
                // With a non-HMS helper the mapper is never called.
                return isNotHms(servicesHelper) ? item : mapper.invoke(item);
            }
        }
        Observable mapped = $this$mapUnlessHms.map(new MapperFunction(new ItemMapper()));
        Intrinsics.checkNotNullExpressionValue(mapped, "map(...)");
        return mapped;
    }

    /**
     * Negation of isHms; it selects the pass-through branch above.
     */
    public static final boolean isNotHms(ServiceHelper $this$isNotHms) {
        return !$this$isNotHms.isHms();
    }
}
