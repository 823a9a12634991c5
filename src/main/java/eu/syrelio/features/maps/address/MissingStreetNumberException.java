package eu.syrelio.features.maps.address;

/**
 * A prediction without a street number (e.g. a street or a route) was chosen: the address input
 * gets its text back so the user can add the number, and the selection fails with this.
 */
public final class MissingStreetNumberException extends Exception {

    public MissingStreetNumberException() {
        super("The selected address has no street number");
    }
}
