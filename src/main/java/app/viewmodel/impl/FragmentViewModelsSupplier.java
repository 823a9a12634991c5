/*
 * Supplies view models for one fragment in four scopes: the fragment itself, the fragment with
 * saved state taken from its arguments, the host activity, and the outermost fragment in its
 * parent chain. The first two go straight through ViewModelProvider with this fragment as owner.
 * The activity scope builds an activity supplier through the injected factory and delegates to it.
 * The root scope builds a new supplier for the root fragment through the fragment factory and asks
 * it for a plain view model. Every method rejects a null class first.
 */
package app.viewmodel.impl;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import savedstate.SavedStateViewModelAssistedFactory;

public final class FragmentViewModelsSupplier implements viewmodels.FragmentViewModelsSupplier {
  private final viewmodels.ActivityViewModelsSupplier.Factory activityViewModelsSupplierFactory;
  private final FragmentViewModelsSupplierFactory fragmentViewModelsSupplierFactory;
  private final Fragment fragment;
  private final Provider viewModelFactoryProvider;

  public FragmentViewModelsSupplier(Fragment fragment, Provider viewModelFactoryProvider, viewmodels.ActivityViewModelsSupplier.Factory activityViewModelsSupplierFactory, FragmentViewModelsSupplierFactory fragmentViewModelsSupplierFactory) {
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    Intrinsics.checkNotNullParameter(viewModelFactoryProvider, "viewModelFactoryProvider");
    Intrinsics.checkNotNullParameter(activityViewModelsSupplierFactory, "activityViewModelsSupplierFactory");
    Intrinsics.checkNotNullParameter(fragmentViewModelsSupplierFactory, "fragmentViewModelsSupplierFactory");
    this.fragment = fragment;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.activityViewModelsSupplierFactory = activityViewModelsSupplierFactory;
    this.fragmentViewModelsSupplierFactory = fragmentViewModelsSupplierFactory;
  }

  @Override
  public ViewModel provideViewModel(Class vmClass) {
    Intrinsics.checkNotNullParameter(vmClass, "vmClass");
    Fragment fragment = this.fragment;
    // Resolved on every call, but the factory runs only if the fragment's store has no instance of
    // vmClass yet.
    Object object = this.viewModelFactoryProvider.get();
    Intrinsics.checkNotNullExpressionValue(object, "get(...)");
    ViewModelProvider.Factory factory = (ViewModelProvider.Factory)object;
    return new ViewModelProvider(fragment, factory).get(vmClass);
  }

  @Override
  public ViewModel provideSavedStateViewModel(Class vmClass, SavedStateViewModelAssistedFactory savedStateViewModelAssistedFactory) {
    Intrinsics.checkNotNullParameter(vmClass, "vmClass");
    Intrinsics.checkNotNullParameter(savedStateViewModelAssistedFactory, "savedStateViewModelAssistedFactory");
    // The factory is seeded with fragment.getArguments(), so a fragment without arguments starts
    // with null default state.
    ViewModelProvider.Factory factory = FragmentViewModelUtils.createSavedStateFactory(savedStateViewModelAssistedFactory, vmClass, this.fragment);
    return new ViewModelProvider(this.fragment, factory).get(vmClass);
  }

  @Override
  public ViewModel provideActivityViewModel(Class vmClass) {
    Intrinsics.checkNotNullParameter(vmClass, "vmClass");
    // requireActivity throws IllegalStateException when the fragment is not attached, so
    // activity-scoped requests need an attached fragment.
    FragmentActivity activity = this.fragment.requireActivity();
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
    viewmodels.ActivityViewModelsSupplier activityViewModelsSupplier = this.activityViewModelsSupplierFactory.createComponent(activity);
    return activityViewModelsSupplier.provideViewModel(vmClass);
  }

  @Override
  public ViewModel provideFragmentViewModel(Class vmClass) {
    Intrinsics.checkNotNullParameter(vmClass, "vmClass");
    // The parent walk starts at this fragment. A top-level fragment is therefore its own root and
    // reads the same store as provideViewModel. For C nested in B nested in A, the walk gives A,
    // so every fragment under A shares A's instance.
    Fragment fragment = FragmentViewModelUtils.getRootFragment(this.fragment);
    FragmentViewModelsSupplier fragmentViewModelsSupplier = this.fragmentViewModelsSupplierFactory.create(fragment);
    return fragmentViewModelsSupplier.provideViewModel(vmClass);
  }

  /**
   * Narrows the generic factory so that create returns this concrete supplier, which
   * provideFragmentViewModel relies on to call provideViewModel.
   */
  public static interface FragmentViewModelsSupplierFactory extends viewmodels.FragmentViewModelsSupplier.Factory {
    public FragmentViewModelsSupplier create(Fragment fragment);
  }

}
