/*
 * View binding for a LinearLayout holding one TextView, found by seventhViewId, the ID the item
 * bindings use for their value field.
 */
package lanvizo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.forms.FormViewIds;

public final class TextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView value;

  private TextBinding(@NonNull LinearLayout rootView, @NonNull TextView value) {
    this.rootView = rootView;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextBinding bind(@NonNull View rootView) {
    // A single lookup needs no labelled block: a missing view throws at once, with its resource
    // name in the message.
    int id = FormViewIds.seventhViewId;
    TextView value = ViewBindings.findChildViewById(rootView, id);
    if (value == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TextBinding((LinearLayout) rootView, value);
  }

}
