/*
 * Resolves view models scoped to one ComponentActivity through ViewModelProvider. Plain view
 * models use a factory fetched from the injected provider; saved-state view models use a factory
 * built from the assisted factory and the activity's intent extras. ViewModelProvider keeps one
 * instance per class in the activity's store, so repeated requests for the same class return the
 * existing view model and skip the factory.
 */
package app.viewmodel.impl;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import savedstate.SavedStateViewModelAssistedFactory;

public final class ActivityViewModelsSupplier implements viewmodels.ActivityViewModelsSupplier {
  private final ComponentActivity activity;
  private final Provider viewModelFactoryProvider;

  public ActivityViewModelsSupplier(ComponentActivity activity, Provider viewModelFactoryProvider) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(viewModelFactoryProvider, "viewModelFactoryProvider");
    this.activity = activity;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public ViewModel provideViewModel(Class vmClass) {
    Intrinsics.checkNotNullParameter(vmClass, "vmClass");
    ComponentActivity activity = this.activity;
    // The provider is read on every call. A null result makes the check below throw
    // NullPointerException before any lookup.
    Object object = this.viewModelFactoryProvider.get();
    Intrinsics.checkNotNullExpressionValue(object, "get(...)");
    ViewModelProvider.Factory factory = (ViewModelProvider.Factory)object;
    return new ViewModelProvider(activity, factory).get(vmClass);
  }

  @Override
  public ViewModel provideSavedStateViewModel(Class vmClass, SavedStateViewModelAssistedFactory savedStateViewModelAssistedFactory) {
    Intrinsics.checkNotNullParameter(vmClass, "vmClass");
    Intrinsics.checkNotNullParameter(savedStateViewModelAssistedFactory, "savedStateViewModelAssistedFactory");
    // A new factory is built on every call, but it is used only when the activity's store holds no
    // instance of vmClass yet.
    ViewModelProvider.Factory factory = ActivitySavedStateFactories.createSavedStateFactory(savedStateViewModelAssistedFactory, vmClass, this.activity);
    return new ViewModelProvider(this.activity, factory).get(vmClass);
  }
}
