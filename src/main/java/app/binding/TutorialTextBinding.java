/*
 * Wraps a view that is itself the tutorial text; bind casts the given root and exposes it both as
 * root and as tutorialText, with no child lookups.
 */
package app.binding;

import android.view.View;

import eu.syrelio.features.TutorialTextView;
import viewbinding.RootViewBinding;

public final class TutorialTextBinding implements RootViewBinding {

  private final TutorialTextView root;
  public final TutorialTextView tutorialText;

  private TutorialTextBinding(TutorialTextView root, TutorialTextView tutorialText) {
    this.root = root;
    this.tutorialText = tutorialText;
  }

  @Override
  public TutorialTextView getRoot() {
    return root;
  }

  public static TutorialTextBinding bind(View rootView) {
    // Needed because casting null succeeds in Java; without this check a binding holding nulls
    // would be returned instead of failing with "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other class throws ClassCastException here.
    TutorialTextView view = (TutorialTextView) rootView;
    return new TutorialTextBinding(view, view);
  }
}
