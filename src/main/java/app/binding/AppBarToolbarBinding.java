/*
 * Wraps an app bar layout and its toolbar child; bind finds the toolbar by id and fails at once
 * with the resource name when it is absent.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import app.core.ResourceIds;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

public final class AppBarToolbarBinding implements RootViewBinding {

  private final AppBarLayout root;
  public final Toolbar toolbar;

  private AppBarToolbarBinding(AppBarLayout root, Toolbar toolbar) {
    this.root = root;
    this.toolbar = toolbar;
  }

  @Override
  public AppBarLayout getRoot() {
    return root;
  }

  public static AppBarToolbarBinding bind(View root) {
    int id = ResourceIds.toolbar;
    Toolbar toolbar = ViewFinder.findChildViewById(root, id);
    if (toolbar == null) {
      // getResourceName turns the numeric id into its readable resource name for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    // The cast runs after the lookup, so a wrong root type only surfaces as ClassCastException
    // once the toolbar exists.
    return new AppBarToolbarBinding((AppBarLayout) root, toolbar);
  }
}
