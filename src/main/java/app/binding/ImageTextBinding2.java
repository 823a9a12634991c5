/*
 * Binds a ConstraintLayout root that holds an image and two texts, and exposes the root both
 * through getRoot and through the container field. bind is the only factory, and a missing child
 * ends it with a NullPointerException that names the id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ResourceIds;

public final class ImageTextBinding2 implements ViewBinding {
    private final ConstraintLayout root;
    public final ConstraintLayout container;
    public final ImageView image;
    public final TextView titleText;
    public final TextView subtitleText;

    private ImageTextBinding2(ConstraintLayout root, ConstraintLayout container, ImageView image,
            TextView titleText, TextView subtitleText) {
        this.root = root;
        this.container = container;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ImageTextBinding2 bind(View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before a missing child could be reported.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = ResourceIds.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = ResourceIds.imageTitleText;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    // subtitleText is bound from the detailText id, the same id that
                    // ScrollDetailBinding and ScrollTwoButtonBinding use for their detail text.
                    id = ResourceIds.detailText;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        return new ImageTextBinding2((ConstraintLayout) rootView, container, image,
                                titleText, subtitleText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
