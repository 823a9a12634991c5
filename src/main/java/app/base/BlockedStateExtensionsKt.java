/*
 * Boolean helpers over BlockedState that invert its own checks. A state counts as unblocked when
 * it reports no backend error, or, for a given instant, when it is not stale at that instant.
 */
package app.base;

import eu.syrelio.data.BlockedState;

import java.time.Instant;

import kotlin.jvm.internal.Intrinsics;

public abstract class BlockedStateExtensionsKt {
    public static final boolean isUnblocked(final BlockedState state) {
        Intrinsics.checkNotNullParameter(state, "<this>");
        return state.hasBackendError() ^ true;
    }
    
    public static final boolean isUnblockedAt(final BlockedState state, final Instant instant) {
        Intrinsics.checkNotNullParameter(state, "<this>");
        Intrinsics.checkNotNullParameter(instant, "instant");
        return state.isStaleAt(instant) ^ true;
    }
}
