/*
 * Adapts ActivityViewModelsSupplierFactory to the activity-supplier factory interface used for
 * injection, forwarding each createComponent call to the wrapped factory's create.
 */
package app.viewmodel.impl;

import androidx.activity.ComponentActivity;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class ActivityComponentFactoryImpl implements viewmodels.ActivityViewModelsSupplier.Factory {
  private final ActivityViewModelsSupplierFactory factory;

  ActivityComponentFactoryImpl(ActivityViewModelsSupplierFactory factory) {
    this.factory = factory;
  }

  /**
   * Each call builds a new adapter, and the returned provider then hands out that same instance on
   * every get.
   */
  public static Provider provide(ActivityViewModelsSupplierFactory factory) {
    return InstanceFactory.create(new ActivityComponentFactoryImpl(factory));
  }

  @Override
  public ActivityViewModelsSupplier createComponent(ComponentActivity activity) {
    return this.factory.create(activity);
  }
}
