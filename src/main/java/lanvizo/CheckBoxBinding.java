/*
 * Turns an inflated row into typed references: bind looks up both child views by id, returns a
 * binding that holds them with the root, and throws if either is missing, so callers never get a
 * binding with a null view.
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

/**
 * View binding of a check box form row: a LinearLayout root holding the reset ImageButton and the
 * CheckBox, under the form view ids (the same views as CheckableItemBinding).
 */
public final class CheckBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionReset;

  @NonNull
  public final CheckBox button;

  private CheckBoxBinding(@NonNull LinearLayout rootView, @NonNull ImageButton actionReset,
      @NonNull CheckBox button) {
    this.rootView = rootView;
    this.actionReset = actionReset;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break out of this block leaves the first
    // missing view's id for the error message below; the reset button is checked before the check
    // box.
    missingId: {
      id = FormViewIds.firstViewId;
      ImageButton actionReset = ViewBindings.findChildViewById(rootView, id);
      if (actionReset == null) {
        break missingId;
      }

      id = FormViewIds.secondViewId;
      CheckBox button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new CheckBoxBinding((LinearLayout) rootView, actionReset, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
