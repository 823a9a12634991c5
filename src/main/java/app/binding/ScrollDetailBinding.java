/*
 * Binds a scrolling detail screen whose ScrollView root contains a title, a detail text, an icon,
 * a guideline and one action button. inflate loads LayoutIds.scrollDetail and calls bind. bind
 * finds the five children in order and throws a NullPointerException naming the first missing one.
 * ScrollTwoButtonBinding reads the same title, guideline, detail and icon ids but has two buttons
 * instead of this one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ResourceIds;

public final class ScrollDetailBinding implements ViewBinding {
    private final ScrollView root;
    public final Button actionButton;
    public final TextView titleText;
    /**
     * A ConstraintLayout Guideline positions other views and draws nothing, yet bind still
     * requires it.
     */
    public final Guideline guideline;
    public final TextView detailText;
    public final ImageView iconImage;

    private ScrollDetailBinding(ScrollView root, Button actionButton, TextView titleText,
            Guideline guideline, TextView detailText, ImageView iconImage) {
        this.root = root;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.guideline = guideline;
        this.detailText = detailText;
        this.iconImage = iconImage;
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }

    public static ScrollDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached so the returned view is the ScrollView itself.
        // attachToParent then decides whether addView puts it into parent, which must be non-null
        // in that case.
        View root = inflater.inflate(LayoutIds.scrollDetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScrollDetailBinding bind(View rootView) {
        int id;
        missingId: {
            // The button uses its own scrollActionButton id, not the actionButton id of the list
            // bindings.
            id = ResourceIds.scrollActionButton;
            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = ResourceIds.titleText;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = ResourceIds.guideline;
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                    if (guideline != null) {
                        id = ResourceIds.detailText;
                        TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (detailText != null) {
                            id = ResourceIds.iconImage;
                            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (iconImage != null) {
                                return new ScrollDetailBinding((ScrollView) rootView, actionButton,
                                        titleText, guideline, detailText, iconImage);
                            }
                        }
                    }
                }
            }
        }
        // Reached with id set to the first absent lookup, for example ResourceIds.guideline when
        // the button and title exist but the guideline does not.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
