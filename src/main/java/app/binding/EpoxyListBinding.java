/*
 * Binds a LinearLayout-rooted screen that holds a button, an EpoxyRecyclerView and a Toolbar to
 * typed fields. inflate builds the view tree from LayoutIds.layoutEpoxyList and hands its root to
 * bind. bind looks up each child by id and either returns a binding or throws with the name of the
 * first id it could not find. Instances are created only through bind, so every public field is
 * non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import app.core.LayoutIds;
import app.core.ResourceIds;

public final class EpoxyListBinding implements ViewBinding {
  private final LinearLayout root;

  public final Button button;

  public final EpoxyRecyclerView epoxyList;

  public final Toolbar toolbar;

  private EpoxyListBinding(LinearLayout root, Button button, EpoxyRecyclerView epoxyList,
      Toolbar toolbar) {
    this.root = root;
    this.button = button;
    this.epoxyList = epoxyList;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static EpoxyListBinding bind(View view) {
    // Holds the id of the lookup in progress, so after a break the message names the view that was
    // missing.
    int id;
    missingId: {
      id = ResourceIds.listButton;
      Button button = ViewBindings.findChildViewById(view, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.epoxyList;
      EpoxyRecyclerView epoxyList = ViewBindings.findChildViewById(view, id);
      if (epoxyList == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new EpoxyListBinding((LinearLayout) view, button, epoxyList, toolbar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static EpoxyListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layoutEpoxyList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
