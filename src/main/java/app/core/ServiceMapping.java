package app.core;

import io.reactivex.Observable;

public abstract class ServiceMapping {

    /**
     * Applies mapper only when the helper reports HMS; on GOOGLE_PLAY items pass through
     * unchanged.
     */
    public static final Observable mapUnlessHms(Observable $this$mapUnlessHms, final ServiceHelper servicesHelper, final sb.l_2 mapper) {
        tb.n_2.f($this$mapUnlessHms, "<this>");

        tb.n_2.f(servicesHelper, "servicesHelper");
        tb.n_2.f(mapper, "mapper");
        final class ItemMapper extends tb.o_2 implements sb.l_2 {
            public ItemMapper() {
                super(1);
            }

            @Override
            public final Object k(Object item) {

                tb.n_2.f(item, "item");
                // The flavor is checked again for every item.
                return isNotHms(servicesHelper) ? item : mapper.k(item);
            }
        }
        Observable mapped = $this$mapUnlessHms.J0(new MapperFunction(new ItemMapper()));
        tb.n_2.e(mapped, "map(...)");
        return mapped;
    }

    public static final boolean isNotHms(ServiceHelper $this$isNotHms) {
        return !$this$isNotHms.isHms();
    }
}
