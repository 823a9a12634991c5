/*
 * Per-user step of token registration: given a user's PushTokenUpdater, returns the
 * CompletableSource from updateIfChanged, called with the token captured at construction.
 */
package app.push;

import app.signup.PushTokenUpdater;

import io.reactivex.CompletableSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TokenRegistrar extends Lambda implements Function1 {
    TokenRegistrar(String token) {
        super(1);
        this.token = token;
    }

    public final CompletableSource registerToken(PushTokenUpdater useCase) {
        Intrinsics.checkNotNullParameter(useCase, "useCase");
        return useCase.updateIfChanged(token);
    }

    @Override
    public Object invoke(Object value) {
        return registerToken((PushTokenUpdater) value);
    }

    /**
     * One instance is built per onNewToken call, so every user in that call gets the same token.
     */
    final String token;
}
