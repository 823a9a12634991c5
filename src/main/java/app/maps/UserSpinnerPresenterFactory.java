/*
 * Builds a UserSpinnerPresenter for a header binding, pulling the user manager and the maps
 * activity from their providers on each create call, not at construction. A null from either
 * provider throws. Each call returns a new presenter that binds its own new adapter, so calling
 * create twice for one binding replaces the first presenter's adapter.
 */
package app.maps;

import app.binding.SpinnerPanelBinding;

import eu.syrelio.features.maps.MapsActivity;

import kotlin.jvm.internal.Intrinsics;

import app.user.UserManager;
import javax.inject.Provider;

public final class UserSpinnerPresenterFactory {

  private final Provider activityProvider;
  private final Provider userManagerProvider;

  public UserSpinnerPresenterFactory(Provider activity, Provider userManager) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(userManager, "userManager");
    this.activityProvider = activity;
    this.userManagerProvider = userManager;
  }

  public final UserSpinnerPresenter create(SpinnerPanelBinding headerBinding) {
    Intrinsics.checkNotNullParameter(headerBinding, "headerBinding");
    Object value = this.userManagerProvider.get();
    Intrinsics.checkNotNullExpressionValue(value, "get(...)");
    UserManager userManager = (UserManager) value;
    Object value2 = this.activityProvider.get();
    Intrinsics.checkNotNullExpressionValue(value2, "get(...)");
    MapsActivity activity = (MapsActivity) value2;
    return new UserSpinnerPresenter(userManager, activity, headerBinding);
  }
}
