/*
 * Builds the trigger that repeatWhen uses to rerun the order load. The completion stream it is
 * given is ignored. Reloads come from two sources merged together: each refresh() signal directly,
 * and timer ticks from RepeatSignalMapper. switchMap restarts those timers on every signal, and
 * startWith starts the first set at subscription. Cancelling the trigger is logged.
 */
package app.activeorder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.log.Logger;

final class RepeatHandler extends Lambda implements Function1 {
    final ActiveOrdersRepository tracker;

    RepeatHandler(ActiveOrdersRepository x_) {
        super(1);
        this.tracker = x_;
    }

    private static final ObservableSource applyMapper(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(value, "p0");
        return (ObservableSource) function.invoke(value);
    }

    private static final void logRepeatCancelled() {
        Logger.verbose("ActiveOrder repeat cancelled");
    }

    public final ObservableSource repeatHandler(Observable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Observable observable = ActiveOrdersRepository.orderUpdatesOf(tracker).startWith(Unit.INSTANCE);
        Function1 mapper = new RepeatSignalMapper(tracker);
        Observable observable1 = observable.switchMap(o -> applyMapper(mapper, o));
        // cast widens the Unit signals to Object so they can be merged with the timer ticks.
        return ActiveOrdersRepository.orderUpdatesOf(tracker).cast(Object.class).mergeWith(observable1).doOnDispose(() -> logRepeatCancelled());
    }

    @Override
    public Object invoke(Object o) {
        return repeatHandler((Observable) o);
    }
}
