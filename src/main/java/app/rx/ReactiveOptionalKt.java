/*
 * Extension helpers that turn streams of Optional into streams of their contents: each first
 * filters out empty Optionals, then maps the rest through get(). Maybe and Observable keep their
 * stream type, while Single becomes a Maybe because filtering can leave nothing. Each stream kind
 * uses its own pair of shared presence and getter function objects.
 */
package app.rx;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class ReactiveOptionalKt {
    public static final Maybe unwrapMaybeOptional(Maybe maybe) {
        Intrinsics.checkNotNullParameter(maybe, "<this>");
        final MaybePresenceTest presenceTest = MaybePresenceTest.INSTANCE;
        // Filtering before mapping keeps get() from seeing an empty Optional; e.g. a Maybe of
        // Optional.empty() completes with no value, and one of Optional.of(5) emits 5.
        Maybe present = maybe.filter(o -> unwrapMaybeOptional$lambda$1(presenceTest, o));
        final MaybeValueGetter valueGetter = MaybeValueGetter.INSTANCE;
        Maybe values = present.map(o -> unwrapMaybeOptional$lambda$2(valueGetter, o));
        Intrinsics.checkNotNullExpressionValue(values, "map(...)");
        return values;
    }

    /**
     * Unboxes the Boolean from the Function1 for the Rx predicate; the value check throws on a
     * null item.
     */
    private static final boolean unwrapMaybeOptional$lambda$1(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(value, "p0");
        return ((Boolean) function.invoke(value)).booleanValue();
    }

    /**
     * Passes the getter's result straight through; a present Optional never holds null, so map
     * always gets a value.
     */
    private static final Object unwrapMaybeOptional$lambda$2(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(value, "p0");
        return function.invoke(value);
    }

    public static final Observable unwrapObservableOptional(Observable observable) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        final ObservablePresenceTest presenceTest = ObservablePresenceTest.INSTANCE;
        // Example: Optional.of(1), Optional.empty(), Optional.of(3) become 1 then 3; errors and
        // completion pass through unchanged.
        Observable present = observable.filter(o -> unwrapObservableOptional$lambda$4(presenceTest, o));
        final ObservableValueGetter valueGetter = ObservableValueGetter.INSTANCE;
        Observable values = present.map(o -> unwrapObservableOptional$lambda$5(valueGetter, o));
        Intrinsics.checkNotNullExpressionValue(values, "map(...)");
        return values;
    }

    private static final boolean unwrapObservableOptional$lambda$4(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(value, "p0");
        return ((Boolean) function.invoke(value)).booleanValue();
    }

    private static final Object unwrapObservableOptional$lambda$5(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(value, "p0");
        return function.invoke(value);
    }

    public static final Maybe unwrapSingleOptional(Single single) {
        Intrinsics.checkNotNullParameter(single, "<this>");
        final SinglePresenceTest presenceTest = SinglePresenceTest.INSTANCE;
        // Single.filter yields a Maybe, so an empty Optional makes the result complete without a
        // value instead of emitting.
        Maybe present = single.filter(o -> unwrapSingleOptional$lambda$7(presenceTest, o));
        final SingleValueGetter valueGetter = SingleValueGetter.INSTANCE;
        Maybe values = present.map(o -> unwrapSingleOptional$lambda$8(valueGetter, o));
        Intrinsics.checkNotNullExpressionValue(values, "map(...)");
        return values;
    }

    private static final boolean unwrapSingleOptional$lambda$7(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(value, "p0");
        return ((Boolean) function.invoke(value)).booleanValue();
    }

    private static final Object unwrapSingleOptional$lambda$8(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(value, "p0");
        return function.invoke(value);
    }
}
