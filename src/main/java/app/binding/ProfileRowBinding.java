package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ResourceIds;
import eu.syrelio.customviews.imageview.TaxiImageView;

/**
 * Binds one profile row. Here contentRow and the root are the same LinearLayout.
 */
public final class ProfileRowBinding implements ViewBinding {
  private final LinearLayout root;

  public final TaxiImageView avatar;

  public final TextView nameText;

  public final TextView emailText;

  public final LinearLayout contentRow;

  public final LinearLayout footer;

  private ProfileRowBinding(LinearLayout root, TaxiImageView avatar, TextView nameText,
      TextView emailText, LinearLayout contentRow, LinearLayout footer) {
    this.root = root;
    this.avatar = avatar;
    this.nameText = nameText;
    this.emailText = emailText;
    this.contentRow = contentRow;
    this.footer = footer;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ProfileRowBinding bind(View view) {
    int id;
    missingId: {
      id = ResourceIds.avatar;
      TaxiImageView avatar = ViewBindings.findChildViewById(view, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(view, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.detailText;
      TextView emailText = ViewBindings.findChildViewById(view, id);
      if (emailText == null) {
        break missingId;
      }

      // The root is cast before footerRow is looked up. A wrong root type throws
      // ClassCastException even when footerRow is absent.
      LinearLayout contentRow = (LinearLayout) view;
      id = ResourceIds.footerRow;
      LinearLayout footer = ViewBindings.findChildViewById(view, id);
      if (footer == null) {
        break missingId;
      }

      // contentRow is passed both as root and as the contentRow field, so both point to one view.
      return new ProfileRowBinding(contentRow, avatar, nameText, emailText, contentRow, footer);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
