// Stand-in for androidx.room.EmptyResultSetException (room-rxjava2, not served): what RxRoom.createSingle
// signals when a query returns no row.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
