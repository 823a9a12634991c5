/*
 * Fades views in or out with ViewCompat animations after clearing each view's current animation. A
 * view becomes VISIBLE (0) when its fade-in starts and GONE (8) only when its fade-out ends, so it
 * stays laid out while it disappears. fadeView treats an alpha of zero or below as a hide;
 * showOrHideView fades to full opacity or to zero.
 */
package app.maps;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.ViewCompat;

public final class ViewAnimator {

  public static final ViewAnimator instance = new ViewAnimator();

  private ViewAnimator() {}

  public final void fadeView(View view, float alpha) {
    Intrinsics.checkNotNullParameter(view, "view");
    view.clearAnimation();
    if (alpha > 0.0f) {
      ViewCompat.animate(view).alpha(alpha).withStartAction(() -> {
        view.setVisibility(0);
      });
    } else {
      ViewCompat.animate(view).alpha(0.0f).withEndAction(() -> {
        view.setVisibility(8);
      });
    }
  }

  public final void showOrHideView(View view, boolean visible) {
    Intrinsics.checkNotNullParameter(view, "view");
    view.clearAnimation();
    if (visible) {
      ViewCompat.animate(view).alpha(1.0f).withStartAction(() -> {
        view.setVisibility(0);
      });
    } else {
      ViewCompat.animate(view).alpha(0.0f).withEndAction(() -> {
        view.setVisibility(8);
      });
    }
  }
}
