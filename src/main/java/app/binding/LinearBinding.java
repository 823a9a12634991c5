/*
 * Wraps a layout whose root is a LinearLayout, with no child lookups. inflateAndAttach inflates
 * it, optionally adds it to a parent, and binds the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import viewbinding.RootViewBinding;
import app.core.LayoutIds;

/**
 * View binding for a layout whose root is a linear layout.
 */
public final class LinearBinding implements RootViewBinding {
  private final LinearLayout root;

  private LinearBinding(LinearLayout root) {
    this.root = root;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static LinearBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other view type fails this cast with ClassCastException.
    return new LinearBinding((LinearLayout) rootView);
  }

  public static LinearBinding inflateAndAttach(LayoutInflater layoutInflater,
                                               ViewGroup parent, boolean attach) {
    // A non-null parent only supplies layout params. addView attaches the view, and it needs a
    // non-null parent when attach is true.
    View rootView = layoutInflater.inflate(LayoutIds.linearContainer, parent, false);
    if (attach) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }
}
