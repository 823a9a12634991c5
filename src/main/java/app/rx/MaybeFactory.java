/*
 * Creates a Maybe from a Kotlin supplier by wrapping it in CallableMaybe, so the supplier runs
 * anew on each subscription.
 */
package app.rx;

import io.reactivex.Maybe;
import io.reactivex.plugins.RxJavaPlugins;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class MaybeFactory {
    public static final MaybeFactory INSTANCE = new MaybeFactory();

    private MaybeFactory() {
    }

    public final Maybe fromSupplier(Function0 callable) {
        Intrinsics.checkNotNullParameter(callable, "callable");
        // onAssembly lets any RxJavaPlugins assembly hook replace or wrap the new Maybe.
        Maybe maybe = RxJavaPlugins.onAssembly(new CallableMaybe(callable));
        Intrinsics.checkNotNullExpressionValue(maybe, "onAssembly(...)");
        return maybe;
    }
}
