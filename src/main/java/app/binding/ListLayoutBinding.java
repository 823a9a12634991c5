/*
 * Binds a LinearLayout-rooted list screen made of an included header and a RecyclerView. bind
 * finds the header view by id and wraps it in its own AppBarToolbarBinding, then finds the
 * RecyclerView. If either lookup fails it throws with the missing id's resource name. inflate
 * creates the tree from LayoutIds.layoutList and routes it through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ResourceIds;

public final class ListLayoutBinding implements ViewBinding {
  private final LinearLayout root;

  public final AppBarToolbarBinding header;

  public final RecyclerView recyclerView;

  private ListLayoutBinding(LinearLayout root, AppBarToolbarBinding header,
      RecyclerView recyclerView) {
    this.root = root;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ListLayoutBinding bind(View view) {
    int id;
    missingId: {
      id = ResourceIds.header;
      View lyHeader = ViewBindings.findChildViewById(view, id);
      if (lyHeader == null) {
        break missingId;
      }
      // The nested header binding is built before the RecyclerView is checked, so it is created
      // even when the later lookup fails and bind throws.
      AppBarToolbarBinding header = AppBarToolbarBinding.bind(lyHeader);

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ListLayoutBinding((LinearLayout) view, header, recyclerView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ListLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layoutList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
