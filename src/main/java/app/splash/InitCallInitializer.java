/*
 * Turns the first blocked state reported by the store into a Completable. It completes when that
 * state has no backend error, and otherwise fails with an InitializationError that carries an
 * intent for the server-blocked screen. Subscribing to the returned Completable is what starts the
 * read.
 */
package app.splash;

import android.content.Context;

import eu.syrelio.data.BlockedStateStore;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class InitCallInitializer {
    private final BlockedStateStore initCallRepository;

    public InitCallInitializer(BlockedStateStore initCallRepository) {
        Intrinsics.checkNotNullParameter(initCallRepository, "initCallRepository");
        this.initCallRepository = initCallRepository;
    }

    public final Completable initialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // firstOrError uses only the first emission and fails with NoSuchElementException if the
        // stream ends without one.
        Single q02 = this.initCallRepository.getBlockedStates().firstOrError();
        // The handler keeps the context and uses it only to build an intent when a backend error
        // is present.
        final Function1 serverBlockedHandler = new ServerBlockedHandler(context);
        Completable t10 = q02.flatMapCompletable(new Function() {
            @Override // io.reactivex.functions.Function
            public final CompletableSource apply(Object p0) {
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (CompletableSource) serverBlockedHandler.invoke(p0);
            }
        });
        Intrinsics.checkNotNullExpressionValue(t10, "flatMapCompletable(...)");
        return t10;
    }
}
