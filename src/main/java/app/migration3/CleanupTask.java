/*
 * Contract for a cleanup step run as a deferred Completable.
 */
package app.migration3;

import io.reactivex.Completable;

public interface CleanupTask {
    Completable execute();
}
