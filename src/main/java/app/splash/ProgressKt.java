/*
 * Small float helpers. clamp pins a value into 0..1, and durationRatio expresses one duration as a
 * multiple of another in milliseconds.
 */
package app.splash;

import java.time.Duration;

import kotlin.jvm.internal.Intrinsics;

public abstract class ProgressKt {
    public static final float clamp(float f10) {
        return clampValue(f10);
    }

    public static final float durationRatio(Duration duration, Duration durationOfOneUnit) {
        return divideDurations(duration, durationOfOneUnit);
    }

    // Limits the value to the range 0..1.
    private static final float clampValue(float f10) {
        // NaN fails both comparisons and comes back unchanged.
        if (f10 < 0.0f) {
            return 0.0f;
        }
        if (f10 > 1.0f) {
            return 1.0f;
        }
        return f10;
    }

    private static final float divideDurations(Duration duration, Duration durationOfOneUnit) {
        Intrinsics.checkNotNullParameter(duration, "<this>");
        // Both durations are cut to whole milliseconds before the float division. So 1500 ms over
        // 1000 ms gives 1.5, and a unit under 1 ms becomes 0, giving Infinity or NaN.
        return ((float) duration.toMillis()) / ((float) durationOfOneUnit.toMillis());
    }
}
