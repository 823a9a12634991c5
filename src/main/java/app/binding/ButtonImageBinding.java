/*
 * Holds typed references to a linear row made of an action button, an icon and two texts. bind
 * searches the root for the four child ids in a fixed order and stops at the first one absent, so
 * the exception names only the earliest missing view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.ResourceIds;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

public final class ButtonImageBinding implements RootViewBinding {

  private final LinearLayout root;
  public final Button actionAddFavorite;
  public final ImageView icon;
  public final TextView titleText;
  public final TextView subtitleText;

  private ButtonImageBinding(LinearLayout root, Button actionAddFavorite, ImageView icon,
      TextView titleText, TextView subtitleText) {
    this.root = root;
    this.actionAddFavorite = actionAddFavorite;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ButtonImageBinding bind(View root) {
    int id;
    // id is overwritten before each lookup, so after a break it names the lookup that failed; e.g.
    // if only the icon is absent, id equals ResourceIds.actionIcon and the message shows that
    // name.
    missingId: {
      id = ResourceIds.actionButton;
      Button actionAddFavorite = ViewFinder.findChildViewById(root, id);
      if (actionAddFavorite == null) {
        break missingId;
      }

      id = ResourceIds.actionIcon;
      ImageView icon = ViewFinder.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.actionTitle;
      TextView titleText = ViewFinder.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      // The subtitle field is filled from the trailingText id, which ImageButtonBarBinding also
      // uses.
      id = ResourceIds.trailingText;
      TextView subtitleText = ViewFinder.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      // root is cast to LinearLayout only here, after all four views were found.
      return new ButtonImageBinding((LinearLayout) root, actionAddFavorite, icon, titleText, subtitleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
