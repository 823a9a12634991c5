/*
 * Binds a RelativeLayout root to a title and a second text view, and exposes the root again as
 * container. inflateAndAttach inflates the layout unattached, adds it to the parent when attach is
 * true, and hands it to bind. bind throws a NullPointerException naming the first required id it
 * cannot find.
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
 * View binding for a relative layout holding two text views.
 */
public final class RelativeDualTextBinding implements RootViewBinding {
  private final RelativeLayout root;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * The same object as root; bind casts the root view twice.
   */
  public final RelativeLayout container;

  private RelativeDualTextBinding(
      RelativeLayout root,
      TextView titleText,
      TextView subtitleText,
      RelativeLayout container
  ) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.container = container;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static RelativeDualTextBinding bind(View rootView) {
    int id;
    TextView titleText = (TextView) ViewFinder.findChildView(rootView, ResourceIds.rowTitleText);
    if (titleText != null) {
      // Found under rowText, the id that RelativeTextBinding and TaxiRowBinding also use, while
      // the title shares rowTitleText with TaxiRowBinding.
      TextView subtitleText = (TextView) ViewFinder.findChildView(rootView, ResourceIds.rowText);
      if (subtitleText != null) {
        RelativeLayout container = (RelativeLayout) rootView;
        return new RelativeDualTextBinding((RelativeLayout) rootView, titleText, subtitleText, container);
      } else {
        id = ResourceIds.rowText;
      }
    } else {
      id = ResourceIds.rowTitleText;
    }
    // Example: a missing title reports rowTitleText even when rowText is missing as well, since
    // the second lookup never runs.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static RelativeDualTextBinding inflateAndAttach(LayoutInflater layoutInflater,
                                                         ViewGroup parent,
                                                         boolean attach) {
    View rootView = layoutInflater.inflate(LayoutIds.relativeDualText, parent, false);
    if (attach) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

}
