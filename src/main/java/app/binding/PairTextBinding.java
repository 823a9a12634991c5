/*
 * Binds a linear layout holding two text views and can inflate it first. inflate builds the view,
 * adds it to parent only when asked, and then calls bind, which finds both texts by id or throws
 * naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.LayoutIds;
import app.core.ResourceIds;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

public final class PairTextBinding implements RootViewBinding {

  private final LinearLayout root;
  public final TextView firstText;
  public final TextView secondText;

  private PairTextBinding(LinearLayout root, TextView firstText, TextView secondText) {
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static PairTextBinding bind(View root) {
    int id;
    missingId: {
      id = ResourceIds.pairFirst;
      TextView firstText = ViewFinder.findChildViewById(root, id);
      if (firstText == null) {
        break missingId;
      }

      // If the first text was found but this one is absent, id now holds pairSecond and the
      // message names it.
      id = ResourceIds.pairSecond;
      TextView secondText = ViewFinder.findChildViewById(root, id);
      if (secondText == null) {
        break missingId;
      }

      return new PairTextBinding((LinearLayout) root, firstText, secondText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }

  public static PairTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used for layout params only; it may be null when attachToParent is false.
    View root = inflater.inflate(LayoutIds.layoutPairText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
