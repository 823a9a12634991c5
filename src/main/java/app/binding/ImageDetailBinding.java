/*
 * Wraps an inflated layout with a ConstraintLayout root that contains an image, a title, a
 * subtitle and a price text. bind checks those four children in turn and then builds the binding.
 * There is no inflate method here, so the caller supplies the view tree.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.syrelio.customviews.imageview.TaxiImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ResourceIds;

public final class ImageDetailBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final TaxiImageView image;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    /**
     * This is not a separate child: bind passes the root itself here, so container and getRoot()
     * return the same object.
     */
    public final ConstraintLayout container;

    private ImageDetailBinding(ConstraintLayout root, TaxiImageView image, TextView titleText,
            TextView subtitleText, TextView priceText, ConstraintLayout container) {
        this.root = root;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.container = container;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up the image first and the price last; the first absent one ends the chain and its id
     * is reported by the throw below. Each field comes from the id with the detail prefix, for
     * example titleText from detailTitleText.
     */
    public static ImageDetailBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.detailImage;
            TaxiImageView image = (TaxiImageView) ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = ResourceIds.detailTitleText;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = ResourceIds.detailSubtitleText;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = ResourceIds.detailPriceText;
                        TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (priceText != null) {
                            // The root doubles as the container. Because the cast happens here, a
                            // root that is not a ConstraintLayout throws ClassCastException only
                            // after all four children were found.
                            ConstraintLayout container = (ConstraintLayout) rootView;
                            return new ImageDetailBinding((ConstraintLayout) rootView, image,
                                    titleText, subtitleText, priceText, container);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
