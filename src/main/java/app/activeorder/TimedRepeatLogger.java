/*
 * Subscribe-time callback for the appointment-based reload timer. It logs at verbose level the
 * initial delay in milliseconds and the target time, which is formatted as an ISO local date-time.
 */
package app.activeorder;

import app.log.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import io.reactivex.disposables.Disposable;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

final class TimedRepeatLogger extends Lambda implements Function1 {
    final ZonedDateTime time;
    final long delayMillis;

    TimedRepeatLogger(ZonedDateTime time, long l) {
        super(1);
        this.time = time;
        this.delayMillis = l;
    }

    public final void logTimedRepeat(Disposable disposable) {
        // ISO_LOCAL_DATE_TIME leaves out the zone, so the logged time reads in the system zone
        // that repeatDelayFor used.
        String s = time.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
        Logger.verbose("ActiveOrder repeat in " + this.delayMillis + "ms, at " + s);
    }

    @Override
    public Object invoke(Object o) {
        logTimedRepeat((Disposable) o);
        return Unit.INSTANCE;
    }
}
