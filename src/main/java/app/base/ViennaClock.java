/*
 * Singleton that reads wall-clock time in the Europe/Vienna zone and converts such local times to
 * UTC instants.
 */
package app.base;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;

import kotlin.jvm.internal.Intrinsics;

public final class ViennaClock {
    public static final ViennaClock INSTANCE = new ViennaClock();
    private static final ZoneId viennaZone;
    
    private ViennaClock() {
    }
    
    public final LocalDateTime now() {
        // The result carries no zone, so convert it through toUtcInstant instead of treating it as
        // UTC.
        final LocalDateTime now = LocalDateTime.now(ViennaClock.viennaZone);
        Intrinsics.checkNotNullExpressionValue(now, "now(...)");
        return now;
    }
    
    public final Instant toUtcInstant(final LocalDateTime localDateTime) {
        Intrinsics.checkNotNullParameter(localDateTime, "localDateTime");
        // The Vienna offset depends on the date: for example, 12:00 local becomes 11:00Z in winter
        // (UTC+1) and 10:00Z in summer (UTC+2). A time in the spring gap is shifted forward, and a
        // time in the autumn overlap uses the earlier offset.
        final Instant instant = localDateTime.atZone(ViennaClock.viennaZone).withZoneSameInstant(ZoneOffset.UTC).toInstant();
        Intrinsics.checkNotNullExpressionValue(instant, "toInstant(...)");
        return instant;
    }

    static {
        viennaZone = (ZoneId)ZoneId.of("Europe/Vienna");
    }
}
