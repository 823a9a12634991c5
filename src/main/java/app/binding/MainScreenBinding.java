/*
 * Binds the main screen, a CoordinatorLayout that holds two buttons, a map container and a
 * DisplayMapView, a collapsing toolbar, a RecyclerView, a SwipeRefreshLayout and a Toolbar. bind
 * looks up each child in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException whose message carries that view's resource name. Only when all eight are
 * found does it build the binding. inflate creates the tree from LayoutIds.layoutMainScreen and
 * sends its root through bind, so both paths yield the same fully populated object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.core.LayoutIds;
import app.core.ResourceIds;
import eu.syrelio.features.map.DisplayMapView;

public final class MainScreenBinding implements ViewBinding {
  private final CoordinatorLayout root;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final FrameLayout mapContainer;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final DisplayMapView mapView;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public final Toolbar toolbar;

  private MainScreenBinding(CoordinatorLayout root, Button primaryButton, Button secondaryButton,
      FrameLayout mapContainer, CollapsingToolbarLayout collapsingToolbar,
      DisplayMapView mapView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
      Toolbar toolbar) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.mapContainer = mapContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static MainScreenBinding bind(View view) {
    // Updated before every lookup; when a break leaves the labeled block, id still holds the id
    // that was just searched for, and that is the one reported.
    int id;
    missingId: {
      id = ResourceIds.mainPrimaryButton;
      // Found under ResourceIds.mainPrimaryButton and stored as primaryButton; lyHurry is only the
      // local name.
      Button lyHurry = ViewBindings.findChildViewById(view, id);
      if (lyHurry == null) {
        break missingId;
      }

      id = ResourceIds.mainSecondaryButton;
      // The same pattern applies to secondaryButton, found under ResourceIds.mainSecondaryButton.
      Button lyLater = ViewBindings.findChildViewById(view, id);
      if (lyLater == null) {
        break missingId;
      }

      id = ResourceIds.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(view, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = ResourceIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(view, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ResourceIds.mapView;
      DisplayMapView mapView = ViewBindings.findChildViewById(view, id);
      if (mapView == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // Argument order must match the constructor: the two buttons come first, then mapContainer
      // through toolbar. The cast fails with ClassCastException if the root is not a
      // CoordinatorLayout.
      return new MainScreenBinding((CoordinatorLayout) view, lyHurry, lyLater, mapContainer,
          collapsingToolbar, mapView, recyclerView, swipeRefresh, toolbar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MainScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching happens afterwards, and
    // passing true with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.layoutMainScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
