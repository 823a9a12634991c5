/*
 * IllegalStateException subtype that must be built around a non-null cause; a null cause throws.
 */
package eu.syrelio.data.activeorder;

import kotlin.jvm.internal.Intrinsics;

public final class OrderNotFoundException extends IllegalStateException {
    public OrderNotFoundException(Throwable cause) {
        super(cause);
        Intrinsics.checkNotNullParameter(cause, "cause");
    }
}
