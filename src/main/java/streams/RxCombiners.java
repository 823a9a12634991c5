package streams;

/**
 * Combiner functions for Observable.combineLatest over several boolean streams.
 */
public final class RxCombiners {
    private RxCombiners() {
    }

    /** True when every latest value is {@code Boolean.TRUE} (and there is at least one value). */
    public static Boolean allTrue(Object[] values) {
        if (values.length == 0) {
            return Boolean.FALSE;
        }
        for (Object value : values) {
            if (!Boolean.TRUE.equals(value)) {
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }
}
