package app.maps;

import app.binding.SpinnerPanelBinding;

import eu.syrelio.features.maps.MapsActivity;

import tb.n_2;

import users.UserManager;

public final class UserSpinnerPresenterFactory {

  private final db.a_2 activityProvider;
  private final db.a_2 userManagerProvider;

  public UserSpinnerPresenterFactory(db.a_2 activity, db.a_2 userManager) {
    n_2.f(activity, "activity");
    n_2.f(userManager, "userManager");
    this.activityProvider = activity;
    this.userManagerProvider = userManager;
  }

  /**
   * Each call fetches the current activity and user manager from the providers and builds a new
   * presenter for the given binding.
   */
  public final UserSpinnerPresenter create(SpinnerPanelBinding headerBinding) {
    n_2.f(headerBinding, "headerBinding");
    Object value = this.userManagerProvider.get();
    n_2.e(value, "get(...)");
    UserManager userManager = (UserManager) value;
    Object value2 = this.activityProvider.get();
    n_2.e(value2, "get(...)");
    MapsActivity activity = (MapsActivity) value2;
    return new UserSpinnerPresenter(userManager, activity, headerBinding);
  }
}
