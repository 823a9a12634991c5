/*
 * True when timestamp j falls within the last j2 milliseconds; e.g. with now 10000 and j2 3000,
 * 7001 is fresh and 7000 is not.
 */
package app.util;

public final class FreshnessChecker {
    public static final FreshnessChecker INSTANCE = new FreshnessChecker();

    private FreshnessChecker() {
    }

    public static final boolean isFresh(long j, long j2) {
        return j > System.currentTimeMillis() - j2;
    }
}
