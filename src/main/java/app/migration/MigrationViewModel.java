package app.migration;

import androidx.lifecycle.ViewModel;

import app.tdmigration.MigrationManager;

import java.util.List;

public final class MigrationViewModel extends ViewModel {
  private final MigrationManager migrationManager;

  public MigrationViewModel(MigrationManager migrationManager) {
    super();
    this.migrationManager = migrationManager;
  }

  /**
   * Reads through the manager on every call, so it reflects the current migration data.
   */
  public final String getStepName() {
    return this.migrationManager.getMigrationData().getProfile().getName();
  }

  public final List getSteps() {
    return this.migrationManager.getMigrations();
  }
}
