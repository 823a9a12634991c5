/*
 * Fixed-capacity list of Float samples that drops its oldest entry when full and averages the
 * entries that remain.
 */
package app.sensor;

import java.util.ArrayList;
import java.util.Iterator;

public class MovingAverage extends ArrayList {
    private final int maxSize;

    public MovingAverage(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean add(Object object) {
        return addSample((Float) object);
    }

    public boolean addSample(Float f) {
        // With maxSize 3, adding 1, 2, 3 and 4 leaves [2, 3, 4], whose average is 3.
        if (size() >= maxSize) {
            remove(0);
        }

        return super.add(f);
    }

    public Float addAndAverage(Float f) {
        addSample(f);

        return average();
    }

    public Float average() {
        Float f = 0.0f;

        Float f2;

        for (Iterator it = iterator(); it.hasNext(); f = Float.valueOf(f.floatValue() + f2.floatValue())) {
            f2 = (Float) it.next();
        }

        // On an empty list this divides 0 by 0 and returns NaN.
        return Float.valueOf(f.floatValue() / size());
    }
}
