/*
 * Binds a list-item style row whose top view is a LinearLayout, exposing texts, two image views
 * and left, center and right containers. inflate builds the row and passes it to bind. bind finds
 * each child by id in a fixed order and uses the row's own top view as the center container
 * instead of looking one up. The first id that returns null stops the process and is reported in a
 * NullPointerException message.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ResourceIds;

import eu.syrelio.customviews.imageview.TaxiImageView;

public final class ItemBinding implements ViewBinding {
    /**
     * The same object as centerContainer, since bind passes the root view for both constructor
     * arguments.
     */
    private final LinearLayout rootView;

    public final TextView titleText;

    public final ImageView iconView;

    public final TaxiImageView photoView;

    public final TextView subtitleText;

    public final TextView priceText;

    public final TextView statusText;

    public final LinearLayout leftContainer;

    public final LinearLayout centerContainer;

    public final LinearLayout rightContainer;

    private ItemBinding(LinearLayout rootView, TextView titleText, ImageView iconView,
            TaxiImageView photoView, TextView subtitleText, TextView priceText,
            TextView statusText, LinearLayout leftContainer, LinearLayout centerContainer,
            LinearLayout rightContainer) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconView = iconView;
        this.photoView = photoView;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.leftContainer = leftContainer;
        this.centerContainer = centerContainer;
        this.rightContainer = rightContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false, so parent only provides layout parameters and
        // attaching happens through the explicit addView below.
        View root = inflater.inflate(LayoutIds.item, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.itemTitleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.iconView;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = ResourceIds.photoView;
            // The cast requires the photo view to be a TaxiImageView; a plain ImageView with this
            // id throws a ClassCastException instead.
            TaxiImageView photoView = (TaxiImageView) ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = ResourceIds.subtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.priceText;
            TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = ResourceIds.statusText;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ResourceIds.leftContainer;
            LinearLayout leftContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftContainer == null) {
                break missingId;
            }

            // The root view itself serves as the center container.
            LinearLayout centerContainer = (LinearLayout) rootView;
            // The root cast just above runs before this lookup. A root that is not a LinearLayout
            // throws a ClassCastException even if rightContainer is also absent.
            id = ResourceIds.rightContainer;
            LinearLayout rightContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightContainer == null) {
                break missingId;
            }

            // centerContainer is passed as both root and center, so getRoot() and centerContainer
            // return the same view. Code that changes one changes the other.
            return new ItemBinding(centerContainer, titleText, iconView, photoView, subtitleText, priceText, statusText, leftContainer, centerContainer, rightContainer);
        }
        // id is the last lookup attempted, which is the one that returned null. The cast of the
        // root has no id and never reaches here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
