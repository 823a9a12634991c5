/*
 * Singleton comparator ordering Comparable values by natural order; reversed returns the
 * DescendingComparator singleton instead of wrapping this one.
 */
package sorting;

import java.util.Comparator;

final class AscendingComparator implements Comparator {
    public final static AscendingComparator INSTANCE;

    public int compareNatural(Comparable a, Comparable b) {


        return a.compareTo(b);
    }

    @Override
    public int compare(Object t1, Object t2) {
        // Non-Comparable arguments fail with ClassCastException, and a null first argument throws
        // NullPointerException.
        return compareNatural((Comparable) t1, (Comparable) t2);
    }

    @Override
    public final Comparator reversed() {
        return (Comparator) DescendingComparator.INSTANCE;
    }

    private AscendingComparator() {
    }

    static {
        AscendingComparator instance = new AscendingComparator();
        INSTANCE = instance;
    }
}
