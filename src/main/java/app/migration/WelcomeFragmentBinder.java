/*
 * Injects a MigrationTracker into a TdWelcomeFragment by writing the fragment's field directly.
 */
package app.migration;

import app.signup3.MigrationTracker;

import eu.syrelio.features.login.tdmigration.welcome.TdWelcomeFragment;

public abstract class WelcomeFragmentBinder {
  public static void setState(TdWelcomeFragment tdWelcomeFragment, MigrationTracker migrationTracker) {
    tdWelcomeFragment.migrationTracker = migrationTracker;
  }
}
