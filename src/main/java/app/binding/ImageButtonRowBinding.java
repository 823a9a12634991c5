package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.ResourceIds;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * Like ButtonImageBinding, but the action is an ImageButton, and its IDs differ except for
 * secondaryText.
 */
public final class ImageButtonRowBinding implements RootViewBinding {

  private final LinearLayout root;
  public final ImageButton actionButton;
  public final ImageView icon;
  public final TextView subtitleText;
  public final TextView titleText;

  private ImageButtonRowBinding(LinearLayout root, ImageButton actionButton, ImageView icon,
      TextView subtitleText, TextView titleText) {
    this.root = root;
    this.actionButton = actionButton;
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ImageButtonRowBinding bind(View root) {
    int id;
    missingId: {
      id = ResourceIds.rowActionButton;
      ImageButton actionButton = ViewFinder.findChildViewById(root, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.rowIcon;
      ImageView icon = ViewFinder.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      // secondaryText is also the second text in DoubleTextBinding, so both layouts depend on this
      // ID.
      id = ResourceIds.secondaryText;
      TextView subtitleText = ViewFinder.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.rowTitle;
      TextView titleText = ViewFinder.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      // The constructor takes subtitleText before titleText. Both are TextView, so swapping them
      // would still compile.
      return new ImageButtonRowBinding((LinearLayout) root, actionButton, icon, subtitleText, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
