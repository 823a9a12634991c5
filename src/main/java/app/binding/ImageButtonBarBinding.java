/*
 * Binds a bar of three image buttons and three texts that is inflated straight into a parent
 * rather than into a separate root. inflate adds the inflated views under the given parent and
 * then binds that parent, so all six ids are searched from it and it becomes the root. bind checks
 * the buttons first, then the texts, and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import app.core.LayoutIds;
import app.core.ResourceIds;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

public final class ImageButtonBarBinding implements RootViewBinding {

  /**
   * Typed as View because the root is whatever parent the bar was inflated into, not a fixed
   * layout class.
   */
  private final View root;
  public final ImageButton firstButton;
  public final TextView firstText;
  public final ImageButton secondButton;
  public final TextView secondText;
  public final ImageButton thirdButton;
  public final TextView thirdText;

  private ImageButtonBarBinding(View root, ImageButton firstButton, ImageButton secondButton,
      ImageButton thirdButton, TextView firstText, TextView secondText, TextView thirdText) {
    this.root = root;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static ImageButtonBarBinding bind(View root) {
    int id;
    missingId: {
      id = ResourceIds.barFirstButton;
      ImageButton firstButton = ViewFinder.findChildViewById(root, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ResourceIds.barSecondButton;
      ImageButton secondButton = ViewFinder.findChildViewById(root, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ResourceIds.barThirdButton;
      ImageButton thirdButton = ViewFinder.findChildViewById(root, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = ResourceIds.barFirstText;
      TextView firstText = ViewFinder.findChildViewById(root, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIds.barSecondText;
      TextView secondText = ViewFinder.findChildViewById(root, id);
      if (secondText == null) {
        break missingId;
      }

      // The third text uses the shared trailingText id rather than a bar-specific one.
      id = ResourceIds.trailingText;
      TextView thirdText = ViewFinder.findChildViewById(root, id);
      if (thirdText == null) {
        break missingId;
      }

      // There is no cast here; root is kept as the plain View it arrived as.
      return new ImageButtonBarBinding(root, firstButton, secondButton, thirdButton, firstText, secondText, thirdText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }

  public static ImageButtonBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The two-argument inflate attaches to parent, so a null parent is rejected first with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching adds the inflated views under parent; the return value is not needed.
    inflater.inflate(LayoutIds.layoutImageButtonBar, parent);
    // Binding parent instead of the inflated result makes getRoot return parent.
    return bind(parent);
  }
}
