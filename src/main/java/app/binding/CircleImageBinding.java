/*
 * Binds a linear layout holding a title text and a circular avatar image, and can inflate that
 * layout itself. inflate creates the view tree, adds it to the parent if asked, then hands it to
 * bind, which resolves the two children by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.LayoutIds;
import app.core.ResourceIds;
import eu.syrelio.customviews.imageview.CircleTaxiImageView;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

public final class CircleImageBinding implements RootViewBinding {

  private final LinearLayout root;
  public final CircleTaxiImageView avatar;
  public final LinearLayout container;
  public final TextView titleText;

  private CircleImageBinding(LinearLayout root, TextView titleText, CircleTaxiImageView avatar,
      LinearLayout container) {
    this.root = root;
    this.titleText = titleText;
    this.avatar = avatar;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static CircleImageBinding bind(View root) {
    int id;
    missingId: {
      id = ResourceIds.circleTitle;
      TextView titleText = ViewFinder.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.circleAvatar;
      CircleTaxiImageView avatar = ViewFinder.findChildViewById(root, id);
      if (avatar == null) {
        break missingId;
      }

      // container is not looked up: it is the root view itself, so container and getRoot return
      // the same object.
      LinearLayout container;
      container = (LinearLayout) root;

      return new CircleImageBinding((LinearLayout) root, titleText, avatar, container);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }

  /**
   * Inflates with attachToRoot false so that parent only supplies layout params, then adds the
   * view itself when attachToParent is true; in that case parent must be non-null for addView.
   */
  public static CircleImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layoutCircleImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new view, so a layout missing either child throws even after the view may
    // already have been added to parent.
    return bind(root);
  }
}
