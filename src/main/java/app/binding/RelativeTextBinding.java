/*
 * Binds a RelativeLayout root to one required text view and exposes the root again as container.
 * inflateAndAttach inflates the layout unattached, optionally adds it to the parent, and binds it.
 * bind throws a NullPointerException naming rowText if that view is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;
import app.core.LayoutIds;
import app.core.ResourceIds;

/**
 * View binding for a relative layout holding one text view.
 */
public final class RelativeTextBinding implements RootViewBinding {
  private final RelativeLayout root;

  public final TextView text;

  /**
   * The same object as root, cast separately in bind.
   */
  public final RelativeLayout container;

  private RelativeTextBinding(
      RelativeLayout root,
      TextView text,
      RelativeLayout container
  ) {
    this.root = root;
    this.text = text;
    this.container = container;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static RelativeTextBinding bind(View rootView) {
    int id;
    // rowText is also looked up by RelativeDualTextBinding and TaxiRowBinding, so changing that id
    // affects all three layouts.
    TextView text = (TextView) ViewFinder.findChildView(rootView, ResourceIds.rowText);
    if (text != null) {
      RelativeLayout container = (RelativeLayout) rootView;
      return new RelativeTextBinding((RelativeLayout) rootView, text, container);
    } else {
      id = ResourceIds.rowText;
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static RelativeTextBinding inflateAndAttach(LayoutInflater layoutInflater,
                                                     ViewGroup parent, boolean attach) {
    // The parent only supplies layout params here. With attach true, a null parent fails in
    // addView.
    View rootView = layoutInflater.inflate(LayoutIds.relativeText, parent, false);
    if (attach) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

}
