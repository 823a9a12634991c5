/*
 * Helpers over java.time.Duration. timesFactor scales a duration by turning it into exact decimal
 * seconds, multiplying, and converting back with truncation to whole nanoseconds; maxOf picks the
 * larger of two.
 */
package app.util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.Duration;

import kotlin.jvm.internal.Intrinsics;

public abstract class DurationKt {
    private static final Duration fromBigDecimalSeconds(BigDecimal bigDecimal) {
        // Moving the point nine places turns seconds into nanoseconds, and toBigInteger drops any
        // fraction toward zero; e.g. 1.5000000007 s becomes 1500000000 ns.
        BigInteger bigInteger = bigDecimal.movePointRight(9).toBigInteger();
        Intrinsics.checkNotNullExpressionValue(bigInteger, "toBigInteger(...)");
        BigInteger bigIntegerValueOf = BigInteger.valueOf(1000000000L);
        Intrinsics.checkNotNullExpressionValue(bigIntegerValueOf, "valueOf(...)");
        // The remainder carries the dividend's sign; e.g. -1500000000 gives -1 and -500000000,
        // which Duration.ofSeconds normalizes to -2 s plus 500000000 ns.
        BigInteger[] bigIntegerArrDivideAndRemainder = bigInteger.divideAndRemainder(bigIntegerValueOf);
        Intrinsics.checkNotNullExpressionValue(bigIntegerArrDivideAndRemainder, "divideAndRemainder(...)");
        // A second count needing more than 63 bits cannot fit in a long.
        if (bigIntegerArrDivideAndRemainder[0].bitLength() > 63) {
            throw new ArithmeticException("Exceeds capacity of Duration: " + bigInteger);
        }
        Duration durationOfSeconds = Duration.ofSeconds(bigIntegerArrDivideAndRemainder[0].longValue(), bigIntegerArrDivideAndRemainder[1].intValue());
        Intrinsics.checkNotNullExpressionValue(durationOfSeconds, "ofSeconds(...)");
        return durationOfSeconds;
    }

    public static final Duration maxOf(Duration duration, Duration duration2) {
        Intrinsics.checkNotNullParameter(duration, "a");
        Intrinsics.checkNotNullParameter(duration2, "b");
        // On a tie the first argument is returned.
        return duration.compareTo(duration2) < 0 ? duration2 : duration;
    }

    public static final Duration timesFactor(Duration duration, float f) {
        Intrinsics.checkNotNullParameter(duration, "<this>");
        if (f == 0.0f) {
            Duration duration2 = Duration.ZERO;
            Intrinsics.checkNotNullExpressionValue(duration2, "ZERO");
            return duration2;
        }
        if (f == 1.0f) {
            return duration;
        }
        // The float is widened to double and BigDecimal.valueOf uses its decimal string; e.g. 4 s
        // times 2.5f gives exactly 10 s.
        BigDecimal bigDecimal = toBigDecimalSeconds(duration).multiply(BigDecimal.valueOf(f));
        Intrinsics.checkNotNullExpressionValue(bigDecimal, "multiply(...)");
        return fromBigDecimalSeconds(bigDecimal);
    }

    private static final BigDecimal toBigDecimalSeconds(Duration duration) {
        BigDecimal bigDecimalValueOf = BigDecimal.valueOf(duration.getSeconds());
        Intrinsics.checkNotNullExpressionValue(bigDecimalValueOf, "valueOf(...)");
        // Scale 9 makes the nano count a fraction of a second, e.g. 250000000 becomes 0.250000000.
        BigDecimal bigDecimalValueOf2 = BigDecimal.valueOf(duration.getNano(), 9);
        Intrinsics.checkNotNullExpressionValue(bigDecimalValueOf2, "valueOf(...)");
        BigDecimal bigDecimalAdd = bigDecimalValueOf.add(bigDecimalValueOf2);
        Intrinsics.checkNotNullExpressionValue(bigDecimalAdd, "add(...)");
        return bigDecimalAdd;
    }
}
