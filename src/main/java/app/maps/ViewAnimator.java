package app.maps;

import android.view.View;

import tb.n_2;

public final class ViewAnimator {

  public static final ViewAnimator instance = new ViewAnimator();

  private ViewAnimator() {}

  /**
   * Any alpha at or below zero takes the hiding branch. The values 0 and 8 are View.VISIBLE and
   * View.GONE.
   */
  public final void fadeView(View view, float alpha) {
    n_2.f(view, "view");
    view.clearAnimation();
    if (alpha > 0.0f) {
      androidx.core.view.V_2.e(view).b(alpha).o(() -> {
        view.setVisibility(0);
      });
    } else {
      androidx.core.view.V_2.e(view).b(0.0f).n(() -> {
        view.setVisibility(8);
      });
    }
  }

  public final void showOrHideView(View view, boolean visible) {
    n_2.f(view, "view");
    view.clearAnimation();
    if (visible) {
      androidx.core.view.V_2.e(view).b(1.0f).o(() -> {
        view.setVisibility(0);
      });
    } else {
      androidx.core.view.V_2.e(view).b(0.0f).n(() -> {
        view.setVisibility(8);
      });
    }
  }
}
