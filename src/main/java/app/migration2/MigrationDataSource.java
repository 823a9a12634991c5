/*
 * Source of migration data, delivered asynchronously as a single RxJava result.
 */
package app.migration2;

import io.reactivex.Single;

public interface MigrationDataSource {
    Single<TdMigrationData> load();
}
