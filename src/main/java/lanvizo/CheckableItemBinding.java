/*
 * View binding for a LinearLayout row with an ImageButton and a CheckBox. bind finds the button
 * and then the check box by ID. It stops at the first missing view and throws a
 * NullPointerException naming that resource; otherwise it wraps the row and both views.
 */
package lanvizo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.forms.FormViewIds;

public final class CheckableItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final CheckBox checkBox;

  private CheckableItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton button,
      @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.button = button;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the block skips the constructor, and id still holds the ID of the view that
    // was not found.
    missingId: {
      id = FormViewIds.firstViewId;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = FormViewIds.secondViewId;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      return new CheckableItemBinding((LinearLayout) rootView, button, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
