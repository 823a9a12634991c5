/*
 * Maps a BlockedState to a Completable. With no backend error it completes; with a backend error
 * it fails with an InitializationError whose intent opens the server-blocked screen showing the
 * error text.
 */
package app.splash;

import android.content.Context;
import android.content.Intent;

import eu.syrelio.data.BlockedState;
import eu.syrelio.features.login.serverblocked.ServerBlockedActivity;
import eu.syrelio.features.maps.initialization.InitializationError;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ServerBlockedHandler extends Lambda implements Function1 {
    final Context context;

    ServerBlockedHandler(Context context) {
        super(1);
        this.context = context;
    }

    public final CompletableSource invoke(BlockedState blockedState) {
        Intrinsics.checkNotNullParameter(blockedState, "blockedState");
        if (blockedState.getBackendError() == null) {
            return Completable.complete();
        }
        Intent intent = ServerBlockedActivity.Companion.createIntent(this.context, blockedState.getBackendError().getErrorText());
        // Failing instead of starting the screen here leaves navigation to whoever handles
        // InitializationError downstream.
        return Completable.error(new InitializationError(intent));
    }

    @Override // functions.Function1
    public Object invoke(Object p12) {
        return invoke((BlockedState) p12);
    }
}
