/*
 * Subscribe-time callback for the ten-minute reload timer. It logs at verbose level that the next
 * reload comes after the stored number of minutes because no order has a time, and ignores the
 * Disposable it receives.
 */
package app.activeorder;

import app.log.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import io.reactivex.disposables.Disposable;

final class NoOrdersRepeatLogger extends Lambda implements Function1 {
    final int minutes;

    NoOrdersRepeatLogger(int i) {
        super(1);
        this.minutes = i;
    }

    public final void logNoOrders(Disposable disposable) {
        Logger.verbose("ActiveOrder repeat in " + this.minutes + "m (no orders)");
    }

    @Override
    public Object invoke(Object o) {
        logNoOrders((Disposable) o);
        return Unit.INSTANCE;
    }
}
