/*
 * An IllegalStateException subtype that requires a non-null message.
 */
package eu.syrelio.common;

import kotlin.jvm.internal.Intrinsics;

public final class InvalidBrandingException extends IllegalStateException {

    public InvalidBrandingException(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
