/*
 * View binding for a LinearLayout row with a reset ImageButton, an icon ImageView and two
 * TextViews. bind looks them up in the order reset, icon, text, title. text uses fifthViewId and
 * title uses sixthViewId, the same ID the other item bindings use for their title.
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

public final class SecondaryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionReset;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private SecondaryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton actionReset,
      @NonNull ImageView icon, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionReset = actionReset;
    this.icon = icon;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out with id naming it, so the exception reports the first absent
    // view. For example, a missing icon stops the lookups before text and title are searched.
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

      id = FormViewIds.fifthViewId;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = FormViewIds.sixthViewId;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type fails here with a
      // ClassCastException.
      return new SecondaryItemBinding((LinearLayout) rootView, actionReset, icon, text,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
