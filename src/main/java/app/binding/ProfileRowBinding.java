/*
 * Binds a profile row whose LinearLayout root holds a TaxiImageView, two TextViews and a footer
 * LinearLayout. bind finds the image and the texts under the avatar, nameText and detailText ids,
 * takes the root itself as contentRow, then requires the footerRow child. It throws with the
 * missing id's resource name if any lookup fails. There is no inflate method, so callers inflate
 * the row themselves and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ResourceIds;
import eu.syrelio.customviews.imageview.TaxiImageView;

public final class ProfileRowBinding implements ViewBinding {
  private final LinearLayout root;

  public final TaxiImageView ivIcon;

  public final TextView tvTitle;

  public final TextView tvSubtitle;

  public final LinearLayout contentRow;

  public final LinearLayout footer;

  private ProfileRowBinding(LinearLayout root, TaxiImageView ivIcon, TextView tvTitle,
      TextView tvSubtitle, LinearLayout contentRow, LinearLayout footer) {
    this.root = root;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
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
      TaxiImageView ivIcon = ViewBindings.findChildViewById(view, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ResourceIds.nameText;
      TextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds.detailText;
      TextView tvSubtitle = ViewBindings.findChildViewById(view, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The cast happens before the footer lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      LinearLayout contentRow = (LinearLayout) view;
      id = ResourceIds.footerRow;
      LinearLayout footer = ViewBindings.findChildViewById(view, id);
      if (footer == null) {
        break missingId;
      }

      return new ProfileRowBinding(contentRow, ivIcon, tvTitle, tvSubtitle, contentRow, footer);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
