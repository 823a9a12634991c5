// Stand-in for the Facebook SDK's FacebookException (com.facebook.android:facebook-core).
package com.facebook;

/**
 * Lacks the SDK's Throwable-only and format-with-arguments constructors.
 */
public class FacebookException extends RuntimeException {
    public FacebookException() {
        super();
    }

    public FacebookException(String message) {
        super(message);
    }

    public FacebookException(String message, Throwable cause) {
        super(message, cause);
    }
}
