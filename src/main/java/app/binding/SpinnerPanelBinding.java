/*
 * Binds a FrameLayout root to a required image view and spinner, and exposes the root again as
 * container. Only bind is offered, so the caller must inflate the layout and pass its root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;
import app.core.ResourceIds;

/**
 * View binding for a frame layout holding an image and a spinner.
 */
public final class SpinnerPanelBinding implements RootViewBinding {
  private final FrameLayout root;

  public final ImageView image;

  public final Spinner spinnerUser;

  /**
   * The same object as root.
   */
  public final FrameLayout container;

  private SpinnerPanelBinding(
      FrameLayout root,
      ImageView image,
      Spinner spinnerUser,
      FrameLayout container
  ) {
    this.root = root;
    this.image = image;
    this.spinnerUser = spinnerUser;
    this.container = container;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * The image is looked up before the spinner, so a panel missing both reports panelImage. The
   * root is cast to FrameLayout only after both lookups succeed, so a wrong root type shows as
   * ClassCastException only when both children exist.
   */
  public static SpinnerPanelBinding bind(View rootView) {
    int id;
    ImageView image = (ImageView) ViewFinder.findChildView(rootView, ResourceIds.panelImage);
    if (image != null) {
      Spinner spinnerUser = (Spinner) ViewFinder.findChildView(rootView, ResourceIds.panelSpinner);
      if (spinnerUser != null) {
        FrameLayout container = (FrameLayout) rootView;
        return new SpinnerPanelBinding((FrameLayout) rootView, image, spinnerUser, container);
      } else {
        id = ResourceIds.panelSpinner;
      }
    } else {
      id = ResourceIds.panelImage;
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
