/*
 * Binds an app bar layout whose children include a nested toolbar include and a toolbar, and
 * exposes them as fields. bind looks up each child by id in order and hands the include to its own
 * binding. It builds the object only when every lookup succeeds; otherwise it throws, naming the
 * missing id.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import app.core.ResourceIds;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

public final class AppBarIncludeBinding implements RootViewBinding {

  private final AppBarLayout root;
  public final ToolbarIncludeBinding toolbarInclude;
  public final Toolbar toolbar;

  private AppBarIncludeBinding(AppBarLayout root, ToolbarIncludeBinding toolbarInclude,
      Toolbar toolbar) {
    this.root = root;
    this.toolbarInclude = toolbarInclude;
    this.toolbar = toolbar;
  }

  @Override
  public AppBarLayout getRoot() {
    return root;
  }

  public static AppBarIncludeBinding bind(View root) {
    int id;
    // A failed lookup breaks to the single throw below, and id still holds the resource that was
    // not found.
    missingId: {
      id = ResourceIds.toolbarInclude;
      ToolbarIncludeBinding toolbarInclude;
      View view = ViewFinder.findChildViewById(root, id);
      if (view != null) {
        // The found include view is passed to ToolbarIncludeBinding.bind, which does its own
        // lookups inside that view.
        toolbarInclude = ToolbarIncludeBinding.bind(view);
      } else {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewFinder.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so a root that is not an AppBarLayout
      // throws ClassCastException here.
      return new AppBarIncludeBinding((AppBarLayout) root, toolbarInclude, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
