/*
 * Binds a LinearLayout root to the Epoxy recycler view it must contain. inflateAndAttach inflates
 * the layout unattached, optionally adds it to the parent, then calls bind. bind looks the
 * recycler up by id and throws a NullPointerException naming that id if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;
import app.core.LayoutIds;
import app.core.ResourceIds;

/**
 * View binding for a linear layout holding an Epoxy recycler view.
 */
public final class RecyclerListBinding implements RootViewBinding {
  private final LinearLayout root;

  public final EpoxyRecyclerView recyclerView;

  private RecyclerListBinding(
      LinearLayout root,
      EpoxyRecyclerView recyclerView
  ) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static RecyclerListBinding bind(View rootView) {
    int id;
    // Cast to EpoxyRecyclerView, so a plain RecyclerView under this id fails with
    // ClassCastException rather than the missing-view message.
    EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewFinder.findChildView(rootView, ResourceIds.epoxyRecyclerView);
    if (recyclerView != null) {
      // The root cast comes after the lookup, so a missing recycler is reported before a wrong
      // root type would be.
      return new RecyclerListBinding((LinearLayout) rootView, recyclerView);
    } else {
      id = ResourceIds.epoxyRecyclerView;
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static RecyclerListBinding inflateAndAttach(LayoutInflater layoutInflater,
                                                     ViewGroup parent, boolean attach) {
    View rootView = layoutInflater.inflate(LayoutIds.recyclerList, parent, false);
    if (attach) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

}
