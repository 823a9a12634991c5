/*
 * Binds a linear row of an action image button, an icon, a value text and a title text. bind
 * resolves the four ids in order and builds the binding only if none is missing; otherwise it
 * throws with the name of the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.ResourceIds;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

public final class ImageButtonRowBinding implements RootViewBinding {

  private final LinearLayout root;
  public final ImageButton actionButton;
  public final ImageView icon;
  public final TextView value;
  public final TextView title;

  private ImageButtonRowBinding(LinearLayout root, ImageButton actionButton, ImageView icon,
      TextView value, TextView title) {
    this.root = root;
    this.actionButton = actionButton;
    this.icon = icon;
    this.value = value;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ImageButtonRowBinding bind(View root) {
    int id;
    // A break from any failed lookup skips straight to the throw, with id still set to that
    // lookup's resource.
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

      // The value text is found through the shared secondaryText id.
      id = ResourceIds.secondaryText;
      TextView value = ViewFinder.findChildViewById(root, id);
      if (value == null) {
        break missingId;
      }

      id = ResourceIds.rowTitle;
      TextView title = ViewFinder.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // root must be a LinearLayout; the cast runs only after all four lookups succeed.
      return new ImageButtonRowBinding((LinearLayout) root, actionButton, icon, value, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
