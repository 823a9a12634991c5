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
 * Binding whose button, image, title and subtitle come from the same view IDs as
 * ButtonImageTextBinding. Title is sixthViewId and subtitle is seventhViewId.
 */
public final class ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton button,
      @NonNull ImageView image, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, and the first null result breaks out with it unchanged. The
    // exception therefore names that view. Later lookups are skipped.
    int id;
    missingId: {
      id = FormViewIds.firstViewId;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = FormViewIds.thirdViewId;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = FormViewIds.sixthViewId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = FormViewIds.seventhViewId;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout. It runs only after
      // all four children are found.
      return new ItemBinding((LinearLayout) rootView, button, image, titleText, subtitleText);
    }
    // If id has no resource name, getResourceName throws Resources.NotFoundException before this
    // message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
