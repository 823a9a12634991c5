/*
 * Unchecked exception that carries a required, non-null Intent for the handler to use; it has no
 * message of its own.
 */
package eu.syrelio.features.maps.initialization;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class InitializationError extends IllegalStateException {
    private final Intent intent;

    public InitializationError(Intent intent) {
        super();
        Intrinsics.checkNotNullParameter(intent, "intent");
        this.intent = intent;
    }

    public final Intent getIntent() {
        return this.intent;
    }
}
