/*
 * Declares one asynchronous check; TdMigrationDataChecker's Single from it emits a Boolean.
 */
package migration;

import io.reactivex.Single;

public interface MigrationDataChecker {
    Single checkMigrationData();
}
