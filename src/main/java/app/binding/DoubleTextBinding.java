/*
 * Binds a linear layout with two text views and offers an inflate path that builds the layout
 * before binding it. The two texts are looked up by id in order, and the root also serves as the
 * container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.LayoutIds;
import app.core.ResourceIds;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

public final class DoubleTextBinding implements RootViewBinding {

  private final LinearLayout root;
  public final TextView firstText;
  public final LinearLayout container;
  public final TextView secondText;

  private DoubleTextBinding(LinearLayout root, TextView firstText, LinearLayout container,
      TextView secondText) {
    this.root = root;
    this.firstText = firstText;
    this.container = container;
    this.secondText = secondText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static DoubleTextBinding bind(View root) {
    int id;
    missingId: {
      id = ResourceIds.doubleTextFirst;
      TextView firstText = ViewFinder.findChildViewById(root, id);
      if (firstText == null) {
        break missingId;
      }

      // container is the cast root, assigned between the two lookups; if root is not a
      // LinearLayout, ClassCastException is thrown before the second text is searched.
      LinearLayout container;
      container = (LinearLayout) root;

      // The secondaryText id is shared with ImageButtonRowBinding, where it fills the value field.
      id = ResourceIds.secondaryText;
      TextView secondText = ViewFinder.findChildViewById(root, id);
      if (secondText == null) {
        break missingId;
      }

      return new DoubleTextBinding((LinearLayout) root, firstText, container, secondText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }

  public static DoubleTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching; the addView below attaches only on request.
    View root = inflater.inflate(LayoutIds.layoutDoubleText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
