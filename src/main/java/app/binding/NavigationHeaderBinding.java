/*
 * Wraps a layout whose root is itself the navigation header user view, exposing that view as both
 * root and header. inflateAndAttach inflates it without attaching, optionally adds it to a parent,
 * and binds it. bind only rejects null and casts; it does no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.syrelio.features.maps.NavigationHeaderUserView;

import viewbinding.RootViewBinding;
import app.core.LayoutIds;

/**
 * View binding for a layout whose root is the navigation header user view.
 */
public final class NavigationHeaderBinding implements RootViewBinding {
  private final NavigationHeaderUserView root;

  /**
   * Always the same object as root, since both come from one cast of the bound view.
   */
  public final NavigationHeaderUserView header;

  private NavigationHeaderBinding(
      NavigationHeaderUserView root,
      NavigationHeaderUserView header
  ) {
    this.root = root;
    this.header = header;
  }

  @Override
  public NavigationHeaderUserView getRoot() {
    return root;
  }

  public static NavigationHeaderBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    NavigationHeaderUserView header = (NavigationHeaderUserView) rootView;
    return new NavigationHeaderBinding((NavigationHeaderUserView) rootView, header);
  }

  public static NavigationHeaderBinding inflateAndAttach(LayoutInflater layoutInflater,
                                                         ViewGroup parent,
                                                         boolean attach) {
    // A non-null parent supplies layout params here. addView below needs a non-null parent when
    // attach is true.
    View rootView = layoutInflater.inflate(LayoutIds.navigationHeader, parent, false);
    if (attach) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

}
