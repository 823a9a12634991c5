/*
 * Binds a RelativeLayout root to three required children: a recycler view, a footer LinearLayout
 * and an overlay FrameLayout. inflateAndAttach inflates the layout unattached, optionally adds it
 * to a parent, and calls bind. bind finds the children in that order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;
import app.core.LayoutIds;
import app.core.ResourceIds;

/**
 * View binding for a relative layout holding a recycler view, a footer and an overlay.
 */
public final class RecyclerScreenBinding implements RootViewBinding {
  private final RelativeLayout root;

  public final RecyclerView recyclerView;

  public final LinearLayout footer;

  public final FrameLayout overlay;

  private RecyclerScreenBinding(
      RelativeLayout root,
      RecyclerView recyclerView,
      LinearLayout footer,
      FrameLayout overlay
  ) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.footer = footer;
    this.overlay = overlay;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Example: with the recycler present but both footer and overlay absent, the footer lookup fails
   * first and the message names listFooter. The overlay is never looked up.
   */
  public static RecyclerScreenBinding bind(View rootView) {
    int id;
    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(rootView, ResourceIds.listRecyclerView);
    if (recyclerView != null) {
      LinearLayout footer = (LinearLayout) ViewFinder.findChildView(rootView, ResourceIds.listFooter);
      if (footer != null) {
        FrameLayout overlay = (FrameLayout) ViewFinder.findChildView(rootView, ResourceIds.listOverlay);
        if (overlay != null) {
          // Reached only after all three lookups returned views; the root is cast last.
          return new RecyclerScreenBinding((RelativeLayout) rootView, recyclerView, footer, overlay);
        } else {
          id = ResourceIds.listOverlay;
        }
      } else {
        id = ResourceIds.listFooter;
      }
    } else {
      id = ResourceIds.listRecyclerView;
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static RecyclerScreenBinding inflateAndAttach(LayoutInflater layoutInflater,
                                                       ViewGroup parent, boolean attach) {
    // The parent passed here only supplies layout params. addView below does the attaching and
    // requires a non-null parent when attach is true.
    View rootView = layoutInflater.inflate(LayoutIds.recyclerScreen, parent, false);
    if (attach) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

}
