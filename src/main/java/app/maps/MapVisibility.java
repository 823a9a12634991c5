/*
 * Visibility states of the map, each flagged as blocking or not; only VISIBLE_BLOCKING is
 * blocking.
 */
package app.maps;

public enum MapVisibility {
    HIDDEN(false),
    VISIBLE_BLOCKING(true);

    private final boolean blocking;

    MapVisibility(boolean blocking) {
        this.blocking = blocking;
    }

    public final boolean getBlocking() {
        return this.blocking;
    }
}
