/*
 * Binds a frame layout with one text child; the root is also exposed as container, so both fields
 * refer to the same view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.core.ResourceIds;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

public final class FrameTextBinding implements RootViewBinding {

  private final FrameLayout root;
  public final FrameLayout container;
  public final TextView textView;

  private FrameTextBinding(FrameLayout root, TextView textView, FrameLayout container) {
    this.root = root;
    this.textView = textView;
    this.container = container;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static FrameTextBinding bind(View root) {
    int id;
    missingId: {
      FrameLayout container;
      id = ResourceIds.labelText;
      TextView textView = ViewFinder.findChildViewById(root, id);
      if (textView == null) {
        break missingId;
      }

      // The cast comes after the text lookup, so a missing label is reported before a wrong root
      // type.
      container = (FrameLayout) root;

      // The same container reference is passed as both root and container.
      return new FrameTextBinding(container, textView, container);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
