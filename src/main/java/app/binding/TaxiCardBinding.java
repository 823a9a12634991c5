/*
 * Binds a card laid out as a linear layout with a back button, an image, title, subtitle, amount
 * and date texts, and two rows. bind looks up seven children by id in order and takes the first
 * row to be the root itself. inflate can attach the new view before binding it. Any missing child
 * aborts with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.LayoutIds;
import app.core.ResourceIds;
import eu.syrelio.customviews.imageview.TaxiImageView;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

public final class TaxiCardBinding implements RootViewBinding {

  private final LinearLayout root;
  public final TextView amountText;
  public final ImageButton backButton;
  public final TextView dateText;
  public final TaxiImageView imageView;
  /**
   * This is the same object as the root, not a child found by id.
   */
  public final LinearLayout rowFirst;
  public final LinearLayout rowSecond;
  public final TextView subtitleText;
  public final TextView titleText;

  private TaxiCardBinding(LinearLayout root, ImageButton backButton, TaxiImageView imageView,
      TextView titleText, TextView subtitleText, TextView amountText, TextView dateText,
      LinearLayout rowFirst, LinearLayout rowSecond) {
    this.root = root;
    this.backButton = backButton;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.rowFirst = rowFirst;
    this.rowSecond = rowSecond;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static TaxiCardBinding bind(View root) {
    int id;
    missingId: {
      id = ResourceIds.cardBackButton;
      ImageButton backButton = ViewFinder.findChildViewById(root, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.cardImage;
      TaxiImageView imageView = ViewFinder.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      // The title comes from the shared headerText id, as in PinEntryBinding.
      id = ResourceIds.headerText;
      TextView titleText = ViewFinder.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.cardSubtitle;
      TextView subtitleText = ViewFinder.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.cardAmount;
      TextView amountText = ViewFinder.findChildViewById(root, id);
      if (amountText == null) {
        break missingId;
      }

      // The date text uses the shared labelText id.
      id = ResourceIds.labelText;
      TextView dateText = ViewFinder.findChildViewById(root, id);
      if (dateText == null) {
        break missingId;
      }

      // rowFirst is the cast root, and this cast runs before the rowSecond lookup; a root that is
      // not a LinearLayout throws ClassCastException even if rowSecond would also be missing.
      LinearLayout rowFirst;
      rowFirst = (LinearLayout) root;

      id = ResourceIds.cardRowSecond;
      LinearLayout rowSecond = ViewFinder.findChildViewById(root, id);
      if (rowSecond == null) {
        break missingId;
      }

      // root is cast again here and is the same object as rowFirst.
      return new TaxiCardBinding((LinearLayout) root, backButton, imageView, titleText, subtitleText, amountText, dateText, rowFirst, rowSecond);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }

  public static TaxiCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; parent must be non-null when attachToParent is true, since addView is
    // called on it.
    View root = inflater.inflate(LayoutIds.layoutTaxiCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
