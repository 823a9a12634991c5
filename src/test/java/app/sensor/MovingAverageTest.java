/*
 * Checks that MovingAverage with a window of 3 averages only the latest three samples: 1, 2, 3
 * give 2.
 */
package app.sensor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MovingAverageTest {

    @Test
    public void averagesOnlyTheLastSamplesOfTheWindow() {
        MovingAverage average = new MovingAverage(3);
        average.addAndAverage(1f);
        average.addAndAverage(2f);
        // A delta of 0 works because these averages are exact in float.
        assertEquals(2f, average.addAndAverage(3f), 0f);
        // The 4th sample pushes out the 1st: (2 + 3 + 10) / 3.
        assertEquals(5f, average.addAndAverage(10f), 0f);
    }
}
