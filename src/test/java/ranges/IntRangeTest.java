/*
 * This test checks that IntRange iterates from start to end with both ends included, and yields
 * nothing when start is above end.
 */
package ranges;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class IntRangeTest {

    @Test
    public void iteratesFromStartToEndInclusive() {
        List<Integer> values = new ArrayList<>();
        for (Iterator<Integer> it = new IntRange(2, 5).iterator(); it.hasNext(); ) {
            values.add(it.next());
        }
        assertEquals(Arrays.asList(2, 3, 4, 5), values);
        // A start of 5 above an end of 2 gives an empty range, not a descending one.
        assertEquals(false, new IntRange(5, 2).iterator().hasNext());
    }
}
