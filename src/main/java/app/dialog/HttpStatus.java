/*
 * Tells whether an HTTP status code is a server error, 500 through 599.
 */
package app.dialog;

public abstract class HttpStatus {
    public static final boolean isServerError(int i) {
        return isInServerRange(i);
    }

    private static final boolean isInServerRange(int i) {
        return 500 <= i && i < 600;
    }
}
