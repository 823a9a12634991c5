/*
 * View binding for an input row: a LinearLayout holding an ImageView and an EditText. inflate
 * creates the layout and passes it to bind. bind finds both children by ID and throws a
 * NullPointerException naming the first one that is missing.
 */
package lanvizo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.forms.FormLayoutIds;
import eu.syrelio.forms.FormViewIds;

public final class InputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText editText;

  private InputBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull EditText editText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputBinding inflate(@NonNull LayoutInflater inflater) {
    // This one-argument form inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation always passes false for attach, so the inflated root is returned rather than the
    // parent. Attaching happens afterwards through addView, only when requested, and then parent
    // must be non-null.
    View root = inflater.inflate(FormLayoutIds.fourthLayoutId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = FormViewIds.thirdViewId;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = FormViewIds.fourthViewId;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new InputBinding((LinearLayout) rootView, imageView, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
