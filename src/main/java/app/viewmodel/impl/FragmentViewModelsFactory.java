/*
 * Creates a FragmentViewModelsSupplier for a given fragment from three injected providers. The
 * view-model factory provider is passed through unresolved. The activity-supplier factory provider
 * and the fragment-supplier factory provider are resolved with get on every
 * createFragmentViewModels call and cast to their interface types. newInstance and of are static
 * shortcuts for the two constructors.
 */
package app.viewmodel.impl;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;

public final class FragmentViewModelsFactory {
  private final Provider activityViewModelsSupplierFactoryProvider;
  private final Provider fragmentViewModelsSupplierFactoryProvider;
  private final Provider viewModelFactoryProvider;

  public FragmentViewModelsFactory(Provider viewModelFactoryProvider, Provider activityViewModelsSupplierFactoryProvider, Provider fragmentViewModelsSupplierFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.activityViewModelsSupplierFactoryProvider = activityViewModelsSupplierFactoryProvider;
    this.fragmentViewModelsSupplierFactoryProvider = fragmentViewModelsSupplierFactoryProvider;
  }

  public static FragmentViewModelsFactory of(Provider viewModelFactoryProvider, Provider activityViewModelsSupplierFactoryProvider, Provider fragmentViewModelsSupplierFactoryProvider) {
    return new FragmentViewModelsFactory(viewModelFactoryProvider, activityViewModelsSupplierFactoryProvider, fragmentViewModelsSupplierFactoryProvider);
  }

  public static FragmentViewModelsSupplier newInstance(Fragment fragment, Provider viewModelFactoryProvider, viewmodels.ActivityViewModelsSupplier.Factory activityViewModelsSupplierFactory, FragmentViewModelsSupplier.FragmentViewModelsSupplierFactory fragmentViewModelsSupplierFactory) {
    return new FragmentViewModelsSupplier(fragment, viewModelFactoryProvider, activityViewModelsSupplierFactory, fragmentViewModelsSupplierFactory);
  }

  public FragmentViewModelsSupplier createFragmentViewModels(Fragment fragment) {
    // A provider that returns some other type fails here with ClassCastException. A null result
    // passes the cast, but the supplier's constructor then rejects it with NullPointerException.
    return FragmentViewModelsFactory.newInstance(fragment, this.viewModelFactoryProvider, (viewmodels.ActivityViewModelsSupplier.Factory)this.activityViewModelsSupplierFactoryProvider.get(), (FragmentViewModelsSupplier.FragmentViewModelsSupplierFactory)this.fragmentViewModelsSupplierFactoryProvider.get());
  }
}
