package app.viewmodel.impl;

import androidx.fragment.app.Fragment;

import q7.CacheFactory;
import q7.ProviderWrapper;

public final class FragmentViewModelsSupplierFactoryImpl implements FragmentViewModelsSupplier.FragmentViewModelsSupplierFactory {
  private final FragmentViewModelsFactory factory;

  FragmentViewModelsSupplierFactoryImpl(FragmentViewModelsFactory factory) {
    this.factory = factory;
  }

  /**
   * Wraps one instance, but every create call still goes through to the factory.
   */
  public static CacheFactory create(FragmentViewModelsFactory factory) {
    return ProviderWrapper.create(new FragmentViewModelsSupplierFactoryImpl(factory));
  }

  @Override
  public FragmentViewModelsSupplier create(Fragment fragment) {
    // Returns a new supplier on each call, with its supplier factories resolved again.
    return this.factory.createFragmentViewModels(fragment);
  }
}
