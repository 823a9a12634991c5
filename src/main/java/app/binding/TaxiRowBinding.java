/*
 * Binds a LinearLayout row root to an icon image and two text views. inflateAndAttach inflates the
 * row unattached, adds it to the parent when attach is true, and passes it to bind. bind looks up
 * the icon, title and text in that order and throws a NullPointerException naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.syrelio.customviews.imageview.TaxiImageView;

import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;
import app.core.LayoutIds;
import app.core.ResourceIds;

/**
 * View binding for a linear layout holding an image and two text views.
 */
public final class TaxiRowBinding implements RootViewBinding {
  private final LinearLayout root;

  public final TaxiImageView icon;

  public final TextView titleText;

  public final TextView subtitleText;

  private TaxiRowBinding(
      LinearLayout root,
      TaxiImageView icon,
      TextView titleText,
      TextView subtitleText
  ) {
    this.root = root;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static TaxiRowBinding bind(View rootView) {
    int id;
    // Cast to TaxiImageView, so a plain ImageView under rowIcon fails with ClassCastException
    // instead of the missing-view message.
    TaxiImageView icon = (TaxiImageView) ViewFinder.findChildView(rootView, ResourceIds.rowIcon);
    if (icon != null) {
      TextView titleText = (TextView) ViewFinder.findChildView(rootView, ResourceIds.rowTitleText);
      if (titleText != null) {
        // The subtitle is read from rowText, the same id that the single-text relative row uses.
        TextView subtitleText = (TextView) ViewFinder.findChildView(rootView, ResourceIds.rowText);
        if (subtitleText != null) {
          return new TaxiRowBinding((LinearLayout) rootView, icon, titleText, subtitleText);
        } else {
          id = ResourceIds.rowText;
        }
      } else {
        id = ResourceIds.rowTitleText;
      }
    } else {
      id = ResourceIds.rowIcon;
    }
    // Example: if the icon is found but the title is missing, id becomes rowTitleText and the
    // rowText lookup never runs.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static TaxiRowBinding inflateAndAttach(LayoutInflater layoutInflater,
                                                ViewGroup parent, boolean attach) {
    View rootView = layoutInflater.inflate(LayoutIds.taxiRow, parent, false);
    if (attach) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }
}
