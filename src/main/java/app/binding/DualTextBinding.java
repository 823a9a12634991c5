/*
 * Wraps an inflated two-text layout with typed references to its title and subtitle views. inflate
 * and inflateAndAttach inflate the layout without attaching it, optionally add it to a parent, and
 * then pass the root to bind. bind looks up each required child and throws if one is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;
import app.core.LayoutIds;
import app.core.ResourceIds;

/**
 * View binding for a linear layout holding two text views.
 */
public final class DualTextBinding implements RootViewBinding {
  private final LinearLayout root;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Holds the same object as root; bind casts the root view twice.
   */
  public final LinearLayout container;

  private DualTextBinding(
      LinearLayout root,
      TextView titleText,
      TextView subtitleText,
      LinearLayout container
  ) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Looks up the title first and then the subtitle. The first absent view is the one named in the
   * exception, so a layout lacking both reports only dualTitleText.
   */
  public static DualTextBinding bind(View rootView) {
    int id;
    TextView titleText = (TextView) ViewFinder.findChildView(rootView, ResourceIds.dualTitleText);
    if (titleText != null) {
      TextView subtitleText = (TextView) ViewFinder.findChildView(rootView, ResourceIds.dualSubtitleText);
      if (subtitleText != null) {
        LinearLayout container = (LinearLayout) rootView;
        return new DualTextBinding((LinearLayout) rootView, titleText, subtitleText, container);
      } else {
        id = ResourceIds.dualSubtitleText;
      }
    } else {
      id = ResourceIds.dualTitleText;
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static DualTextBinding inflate(LayoutInflater layoutInflater) {
    // Passes a null parent, so the root gets no parent layout params and is never added to any
    // view.
    return inflateAndAttach(layoutInflater, null, false);
  }

  public static DualTextBinding inflateAndAttach(LayoutInflater layoutInflater,
                                                 ViewGroup parent, boolean attach) {
    // A non-null parent only supplies layout params here. Attaching is left to addView below, so
    // attach true with a null parent fails there.
    View rootView = layoutInflater.inflate(LayoutIds.dualText, parent, false);
    if (attach) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

}
