/*
 * Binds a header text and a PIN entry field that are inflated straight into a parent. inflate
 * attaches the layout to the non-null parent and binds that parent, so lookups run from it and it
 * becomes the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alimuzaffar.lib.pin.PinEntryEditText;

import app.core.LayoutIds;
import app.core.ResourceIds;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

public final class PinEntryBinding implements RootViewBinding {

  private final View root;
  public final PinEntryEditText pinEntry;
  public final TextView titleText;

  /**
   * Parameter order (title, then PIN field) differs from field order, and the call in bind follows
   * the parameters.
   */
  private PinEntryBinding(View root, TextView titleText, PinEntryEditText pinEntry) {
    this.root = root;
    this.pinEntry = pinEntry;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static PinEntryBinding bind(View root) {
    int id;
    missingId: {
      // The headerText id is also used by TaxiCardBinding for its title.
      id = ResourceIds.headerText;
      TextView titleText = ViewFinder.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.pinEntry;
      PinEntryEditText pinEntry = ViewFinder.findChildViewById(root, id);
      if (pinEntry == null) {
        break missingId;
      }

      return new PinEntryBinding(root, titleText, pinEntry);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }

  public static PinEntryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is rejected because the layout must be attached to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.layoutPinEntry, parent);
    // getRoot of the result returns parent.
    return bind(parent);
  }
}
