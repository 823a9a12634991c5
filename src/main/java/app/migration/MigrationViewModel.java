/*
 * ViewModel that exposes data from the app.signup3.MigrationViewModel it receives at construction
 * and holds for its whole life.
 */
package app.migration;

import androidx.lifecycle.ViewModel;



import java.util.List;

public final class MigrationViewModel extends ViewModel {
  private final app.signup3.MigrationViewModel migrationManager;

  public MigrationViewModel(app.signup3.MigrationViewModel migrationManager) {
    super();
    this.migrationManager = migrationManager;
  }

  public final String getStepName() {
    // The value returned is the first name from the user name in the migration data.
    return this.migrationManager.getMigrationData().getUserName().getFirstName();
  }

  public final List getSteps() {
    return this.migrationManager.getMigrations();
  }
}
