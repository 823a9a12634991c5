/*
 * Singleton comparator ordering Comparable values opposite to natural order; reversed returns the
 * AscendingComparator singleton.
 */
package sorting;

import java.util.Comparator;

final class DescendingComparator implements Comparator {
    public final static DescendingComparator INSTANCE;


    public int compareReverse(Comparable a, Comparable b) {


        // Swapping the operands inverts natural order: compare(1, 2) returns a positive value,
        // placing 2 before 1.
        return b.compareTo(a);
    }

    @Override
    public int compare(Object t1, Object t2) {
        return compareReverse((Comparable) t1, (Comparable) t2);
    }

    @Override
    public final Comparator reversed() {
        return (Comparator)AscendingComparator.INSTANCE;
    }

    private DescendingComparator() {
    }

    static {
        DescendingComparator instance = new DescendingComparator();
        INSTANCE = instance;
    }
}
