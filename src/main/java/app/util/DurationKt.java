package app.util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.Duration;

import tb.n_2;

public abstract class DurationKt {
    /**
     * Truncates toward zero below one nanosecond, then splits into whole seconds and remainder,
     * e.g. 1.5 s gives 1500000000 ns, which becomes 1 s and 500000000 ns. Duration.ofSeconds
     * normalizes a negative remainder.
     */
    private static final Duration fromBigDecimalSeconds(BigDecimal bigDecimal) {
        BigInteger bigInteger = bigDecimal.movePointRight(9).toBigInteger();
        n_2.e(bigInteger, "toBigInteger(...)");
        BigInteger bigIntegerValueOf = BigInteger.valueOf(1000000000L);
        n_2.e(bigIntegerValueOf, "valueOf(...)");
        BigInteger[] bigIntegerArrDivideAndRemainder = bigInteger.divideAndRemainder(bigIntegerValueOf);
        n_2.e(bigIntegerArrDivideAndRemainder, "divideAndRemainder(...)");
        // A quotient wider than 63 bits would wrap silently in longValue(), so it is rejected
        // here.
        if (bigIntegerArrDivideAndRemainder[0].bitLength() > 63) {
            throw new ArithmeticException("Exceeds capacity of Duration: " + bigInteger);
        }
        Duration durationOfSeconds = Duration.ofSeconds(bigIntegerArrDivideAndRemainder[0].longValue(), bigIntegerArrDivideAndRemainder[1].intValue());
        n_2.e(durationOfSeconds, "ofSeconds(...)");
        return durationOfSeconds;
    }

    /**
     * On a tie the first argument is returned.
     */
    public static final Duration maxOf(Duration duration, Duration duration2) {
        n_2.f(duration, "a");
        n_2.f(duration2, "b");
        return duration.compareTo(duration2) < 0 ? duration2 : duration;
    }

    /**
     * Factors 0 and 1 skip the BigDecimal round trip. BigDecimal.valueOf widens the float to
     * double, so 0.1f multiplies by 0.10000000149011612. NaN or infinite factors make
     * BigDecimal.valueOf throw.
     */
    public static final Duration timesFactor(Duration duration, float f) {
        n_2.f(duration, "<this>");
        if (f == 0.0f) {
            Duration duration2 = Duration.ZERO;
            n_2.e(duration2, "ZERO");
            return duration2;
        }
        if (f == 1.0f) {
            return duration;
        }
        BigDecimal bigDecimal = toBigDecimalSeconds(duration).multiply(BigDecimal.valueOf(f));
        n_2.e(bigDecimal, "multiply(...)");
        return fromBigDecimalSeconds(bigDecimal);
    }

    /**
     * getNano is never negative, so -0.5 s arrives as -1 s plus 500000000 ns and sums to -0.5.
     */
    private static final BigDecimal toBigDecimalSeconds(Duration duration) {
        BigDecimal bigDecimalValueOf = BigDecimal.valueOf(duration.getSeconds());
        n_2.e(bigDecimalValueOf, "valueOf(...)");
        BigDecimal bigDecimalValueOf2 = BigDecimal.valueOf(duration.getNano(), 9);
        n_2.e(bigDecimalValueOf2, "valueOf(...)");
        BigDecimal bigDecimalAdd = bigDecimalValueOf.add(bigDecimalValueOf2);
        n_2.e(bigDecimalAdd, "add(...)");
        return bigDecimalAdd;
    }
}
