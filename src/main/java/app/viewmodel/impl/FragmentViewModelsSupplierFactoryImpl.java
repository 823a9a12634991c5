/*
 * Adapts FragmentViewModelsFactory to the fragment-supplier factory interface for injection. Each
 * create(Fragment) call builds a new supplier through createFragmentViewModels.
 */
package app.viewmodel.impl;

import androidx.fragment.app.Fragment;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class FragmentViewModelsSupplierFactoryImpl implements FragmentViewModelsSupplier.FragmentViewModelsSupplierFactory {
  private final FragmentViewModelsFactory factory;

  FragmentViewModelsSupplierFactoryImpl(FragmentViewModelsFactory factory) {
    this.factory = factory;
  }

  /**
   * Wraps one new adapter in a provider that returns that instance on every get.
   */
  public static Provider create(FragmentViewModelsFactory factory) {
    return InstanceFactory.create(new FragmentViewModelsSupplierFactoryImpl(factory));
  }

  @Override
  public FragmentViewModelsSupplier create(Fragment fragment) {
    return this.factory.createFragmentViewModels(fragment);
  }
}
