package app.migration;

import app.tdmigration.MigrationManager;

import db.a_2;

import q7.e_2;

public final class MigrationViewModelProvider implements e_2 {
  private final a_2 provider;

  public MigrationViewModelProvider(a_2 provider) {
    this.provider = provider;
  }

  public static MigrationViewModelProvider create(a_2 provider) {
    return new MigrationViewModelProvider(provider);
  }

  public static MigrationViewModel createViewModel(MigrationManager migrationManager) {
    return new MigrationViewModel(migrationManager);
  }

  @Override
  public MigrationViewModel get() {
    return MigrationViewModelProvider.createViewModel((MigrationManager)this.provider.get());
  }
}
