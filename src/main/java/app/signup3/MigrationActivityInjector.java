/*
 * Assigns the given MigrationTracker straight into the activity's migrationTracker field,
 * replacing whatever tracker it held.
 */
package app.signup3;

import eu.syrelio.features.login.tdmigration.TdMigrationActivity;

public abstract class MigrationActivityInjector {
    public static void injectTracker(TdMigrationActivity activity, MigrationTracker migrationTracker) {
        activity.migrationTracker = migrationTracker;
    }
}
