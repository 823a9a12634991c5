/*
 * Dagger factory that builds a new MigrationViewModel on every get() call, taking the wrapped
 * manager from the injected provider.
 */
package app.migration;



import javax.inject.Provider;

import dagger.internal.Factory;

public final class MigrationViewModelProvider implements Factory {
  private final Provider provider;

  public MigrationViewModelProvider(Provider provider) {
    this.provider = provider;
  }

  public static MigrationViewModelProvider create(Provider provider) {
    return new MigrationViewModelProvider(provider);
  }

  public static MigrationViewModel createViewModel(app.signup3.MigrationViewModel migrationManager) {
    return new MigrationViewModel(migrationManager);
  }

  @Override
  public MigrationViewModel get() {
    // The Provider is untyped, so its result is cast; any other type throws ClassCastException
    // here.
    return MigrationViewModelProvider.createViewModel((app.signup3.MigrationViewModel)this.provider.get());
  }
}
