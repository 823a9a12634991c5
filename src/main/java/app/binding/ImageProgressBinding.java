/*
 * Binds a linear layout holding an icon, a progress bar and a label text, with an inflate path
 * that creates the layout and then binds it. The three views are looked up in order, and the first
 * missing one aborts with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.core.LayoutIds;
import app.core.ResourceIds;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

public final class ImageProgressBinding implements RootViewBinding {

  private final LinearLayout root;
  public final ImageView icon;
  public final ProgressBar progressBar;
  public final TextView titleText;

  private ImageProgressBinding(LinearLayout root, ImageView icon, ProgressBar progressBar,
      TextView titleText) {
    this.root = root;
    this.icon = icon;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ImageProgressBinding bind(View root) {
    int id;
    missingId: {
      id = ResourceIds.progressIcon;
      ImageView icon = ViewFinder.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      // The progressBar id is also looked up by WebProgressBinding.
      id = ResourceIds.progressBar;
      ProgressBar progressBar = ViewFinder.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      // titleText comes from the labelText id, which FrameTextBinding and TaxiCardBinding also
      // look up.
      id = ResourceIds.labelText;
      TextView titleText = ViewFinder.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      return new ImageProgressBinding((LinearLayout) root, icon, progressBar, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }

  public static ImageProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params while attachToParent decides
    // whether the view is added.
    View root = inflater.inflate(LayoutIds.layoutImageProgress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns the binding for the new view; a layout missing a child throws here.
    return bind(root);
  }
}
