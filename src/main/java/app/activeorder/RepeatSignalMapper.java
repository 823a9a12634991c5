/*
 * Handles one repeat signal. It subscribes to ordersObservable and, through flatMap, merges a
 * reload timer for every Resource that observable emits. Each timer follows the orders known at
 * that moment. When RepeatHandler's switchMap moves to a new signal, the whole set is disposed.
 */
package app.activeorder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

final class RepeatSignalMapper extends Lambda implements Function1 {
    final ActiveOrdersRepository tracker;

    RepeatSignalMapper(ActiveOrdersRepository x_) {
        super(1);
        this.tracker = x_;
    }

    private static final ObservableSource applyMapper(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(value, "p0");
        return (ObservableSource) function.invoke(value);
    }

    public final ObservableSource repeatOnSignal(Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Observable observable = ActiveOrdersRepository.ordersOf(tracker);
        Function1 mapper = new RepeatOrdersMapper(tracker);
        return observable.flatMap(o -> applyMapper(mapper, o));
    }

    @Override
    public Object invoke(Object o) {
        return repeatOnSignal((Unit) o);
    }
}
