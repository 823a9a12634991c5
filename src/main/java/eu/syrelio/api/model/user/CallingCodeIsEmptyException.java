package eu.syrelio.api.model.user;

/**
 * Reported (not thrown) when a {@link UserPhoneNumber} is made with an empty calling code.
 */
public final class CallingCodeIsEmptyException extends IllegalArgumentException {
    public CallingCodeIsEmptyException() {
        super("Calling code is empty");
    }
}
