package app.dialog3;

import android.app.Activity;

import q7.f_2;
import q7.i_2;

@SuppressWarnings("all")
public final class PresenterFactoryProvider implements DialogLoaderFactory {
  private final PresenterFactory factory;

  /**
   * Adapts PresenterFactory to DialogLoaderFactory; every create call is forwarded unchanged.
   */
  PresenterFactoryProvider(PresenterFactory factory) {
    this.factory = factory;
  }

  @Override
  public DialogLoader create(Activity activity, DialogScreen screen) {
    return factory.createPresenter(activity, screen);
  }

  /**
   * Wraps one adapter around the given factory.
   */
  public static i_2 createProvider(PresenterFactory factory) {
    return f_2.a(new PresenterFactoryProvider(factory));
  }
}
