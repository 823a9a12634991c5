/*
 * Adapts a PresenterFactory to the DialogLoaderFactory interface by forwarding create to
 * createPresenter. createProvider wraps one such adapter in an InstanceFactory, so every get on
 * that provider returns the same adapter.
 */
package app.dialog3;

import android.app.Activity;

import app.dialog3.DialogLifecycleManager.DialogLoader;
import app.dialog3.DialogLifecycleManager.DialogScreen;
import app.dialog3.DialogLifecycleManager.DialogLoader.DialogLoaderFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings("all")
public final class PresenterFactoryProvider implements DialogLoaderFactory {
  private final PresenterFactory factory;

  PresenterFactoryProvider(PresenterFactory factory) {
    this.factory = factory;
  }

  @Override
  public DialogLoader create(Activity activity, DialogScreen screen) {
    return factory.createPresenter(activity, screen);
  }

  public static Provider createProvider(PresenterFactory factory) {
    return InstanceFactory.create(new PresenterFactoryProvider(factory));
  }
}
