/*
 * Builds DialogLoader instances for an Activity and a DialogScreen. Each createPresenter call
 * takes a DialogRepository and a DialogActionHandler from its providers at that moment.
 * newInstance builds a loader from ready values, and create wraps the two providers.
 */
package app.dialog3;

import android.app.Activity;

import app.dialog3.DialogLifecycleManager.DialogLoader;
import app.dialog3.DialogLifecycleManager.DialogScreen;

import javax.inject.Provider;

import app.base.DialogRepository;

@SuppressWarnings("all")
public final class PresenterFactory {
  private final Provider helperProvider;

  private final Provider dialogHandlerProvider;

  public PresenterFactory(Provider helperProvider, Provider dialogHandlerProvider) {
    this.helperProvider = helperProvider;
    this.dialogHandlerProvider = dialogHandlerProvider;
  }

  public DialogLoader createPresenter(Activity activity, DialogScreen screen) {
    // The casts assume helperProvider yields a DialogRepository and dialogHandlerProvider yields a
    // DialogActionHandler.
    return newInstance(activity, screen, (DialogRepository) helperProvider.get(), (DialogActionHandler) dialogHandlerProvider.get());
  }

  public static PresenterFactory create(Provider helperProvider, Provider dialogHandlerProvider) {
    return new PresenterFactory(helperProvider, dialogHandlerProvider);
  }

  public static DialogLoader newInstance(Activity activity, DialogScreen screen,
      DialogRepository helper, DialogActionHandler dialogHandler) {
    return new DialogLoader(activity, screen, helper, dialogHandler);
  }
}
