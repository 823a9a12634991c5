/*
 * Holds the view-model factory provider and makes one ActivityViewModelsSupplier per activity.
 * create passes the provider itself rather than a resolved factory, so each supplier resolves the
 * factory when a view model is requested.
 */
package app.viewmodel.impl;

import androidx.activity.ComponentActivity;

import javax.inject.Provider;

public final class ActivityViewModelsSupplierFactory {
  private final Provider viewModelFactoryProvider;

  public ActivityViewModelsSupplierFactory(Provider viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * A static shortcut for the constructor.
   */
  public static ActivityViewModelsSupplierFactory of(Provider viewModelFactoryProvider) {
    return new ActivityViewModelsSupplierFactory(viewModelFactoryProvider);
  }

  public static ActivityViewModelsSupplier createActivityViewModels(ComponentActivity activity, Provider viewModelFactoryProvider) {
    return new ActivityViewModelsSupplier(activity, viewModelFactoryProvider);
  }

  public ActivityViewModelsSupplier create(ComponentActivity activity) {
    return ActivityViewModelsSupplierFactory.createActivityViewModels(activity, this.viewModelFactoryProvider);
  }
}
