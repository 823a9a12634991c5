/*
 * View binding for a LinearLayout row with a reset ImageButton, an icon ImageView, and title and
 * value TextViews. bind looks them up in the order reset, icon, title, value and builds the
 * binding only when all four exist. getRoot returns the row.
 */
package lanvizo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.forms.FormViewIds;

/**
 * Binding whose reset button, icon, title and value come from the same view IDs as
 * ButtonImageTextBinding. Title is sixthViewId and value is seventhViewId.
 */
public final class ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionReset;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  private ItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton actionReset,
      @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.actionReset = actionReset;
    this.icon = icon;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup the block is left with id still set to that view's ID. The code
    // after the block turns the ID into a resource name for the NullPointerException message, and
    // views after the missing one are never searched.
    missingId: {
      id = FormViewIds.firstViewId;
      ImageButton actionReset = ViewBindings.findChildViewById(rootView, id);
      if (actionReset == null) {
        break missingId;
      }

      id = FormViewIds.thirdViewId;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = FormViewIds.sixthViewId;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = FormViewIds.seventhViewId;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind needs a LinearLayout root even when all children
      // are found.
      return new ItemBinding((LinearLayout) rootView, actionReset, icon, title, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
