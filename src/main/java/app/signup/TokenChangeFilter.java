/*
 * Decides, for PushTokenUpdater, whether a new messaging token differs from the cached snapshot.
 */
package app.signup;

import app.cache.CacheSnapshot;

import app.messaging.MessagingToken;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TokenChangeFilter extends Lambda<Boolean> implements Function1<CacheSnapshot, Boolean> {
    final String $token;

    TokenChangeFilter(String str) {
        super(1);
        this.$token = str;
    }

    @Override
    public final Boolean invoke(CacheSnapshot cacheSnapshot) {
        Intrinsics.checkNotNullParameter(cacheSnapshot, "snapshot");
        // True when the tokens differ; the snapshot's data must be a MessagingToken, or the cast
        // throws.
        return Boolean.valueOf(!MessagingToken.areEqual(((MessagingToken) cacheSnapshot.getData()).getToken(), this.$token));
    }
}
