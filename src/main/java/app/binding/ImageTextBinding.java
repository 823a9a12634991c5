/*
 * Binds a linear layout of an icon, a subtitle text and a title text. bind checks the three ids in
 * that order and builds the binding only when all are present; otherwise it throws with the
 * readable resource name of the first missing one.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.ResourceIds;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

public final class ImageTextBinding implements RootViewBinding {

  private final LinearLayout root;
  public final ImageView icon;
  public final TextView subtitleText;
  public final TextView titleText;

  private ImageTextBinding(LinearLayout root, ImageView icon, TextView subtitleText,
      TextView titleText) {
    this.root = root;
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ImageTextBinding bind(View root) {
    int id;
    // id tracks the current lookup so the throw below can report exactly which child was absent.
    missingId: {
      id = ResourceIds.imageTextIcon;
      ImageView icon = ViewFinder.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.imageTextSubtitle;
      TextView subtitleText = ViewFinder.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.imageTextTitle;
      TextView titleText = ViewFinder.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, after all lookups.
      return new ImageTextBinding((LinearLayout) root, icon, subtitleText, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
