/*
 * Unchecked exception for a failed authentication that keeps the numeric error code and its
 * description. For example, code 3 and description "x" give the message "Authentication failed: 3
 * - x".
 */
package eu.syrelio.features.biometricprompt;

import kotlin.jvm.internal.Intrinsics;

public final class AuthError extends RuntimeException {

    private final int errorCode;
    private final CharSequence description;

    public AuthError(final int errorCode, final CharSequence description) {
        super("Authentication failed: " + errorCode + " - " + description);
        Intrinsics.checkNotNullParameter(description, "description");
        this.errorCode = errorCode;
        this.description = description;
    }
}
