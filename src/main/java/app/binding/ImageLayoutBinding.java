/*
 * Binds a FrameLayout-rooted layout that contains one ImageView. bind requires only the image
 * view; the container field is the root view itself, so root and container are the same object.
 * The one-argument inflate passes a null parent and no attach, which yields a detached view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ResourceIds;

public final class ImageLayoutBinding implements ViewBinding {
  private final FrameLayout root;

  public final ImageView imageView;

  public final FrameLayout container;

  private ImageLayoutBinding(FrameLayout root, ImageView imageView, FrameLayout container) {
    this.root = root;
    this.imageView = imageView;
    this.container = container;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static ImageLayoutBinding bind(View view) {
    int id;
    missingId: {
      id = ResourceIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(view, id);
      if (imageView == null) {
        break missingId;
      }

      // No lookup is needed here: the container is the passed view cast to FrameLayout, and the
      // cast throws ClassCastException for any other type.
      FrameLayout container = (FrameLayout) view;
      return new ImageLayoutBinding((FrameLayout) view, imageView, container);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ImageLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding by hand means bind always receives the inflated
    // root rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layoutImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
