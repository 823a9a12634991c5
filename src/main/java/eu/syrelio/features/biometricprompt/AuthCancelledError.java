package eu.syrelio.features.biometricprompt;

/**
 * Unchecked exception for an authentication the user cancelled (or that timed out), as opposed to
 * one that failed with an {@link AuthError}.
 */
public final class AuthCancelledError extends RuntimeException {
    public AuthCancelledError() {
        super("Authentication cancelled");
    }
}
