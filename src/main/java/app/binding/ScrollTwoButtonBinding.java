/*
 * Binds a ScrollView layout that pairs two buttons with a title, a detail text, an icon and a
 * guideline. inflate loads LayoutIds.scrollTwoButton and passes the root to bind. bind checks the
 * six children in sequence and builds the binding only if all of them exist. The four non-button
 * children come from the same ids that ScrollDetailBinding uses.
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

public final class ScrollTwoButtonBinding implements ViewBinding {
    private final ScrollView root;
    /**
     * Both buttons are typed as plain Button, so any Button subclass under the firstButton and
     * secondButton ids passes the cast.
     */
    public final Button firstButton;
    public final Button secondButton;
    public final TextView titleText;
    public final Guideline guideline;
    public final TextView detailText;
    public final ImageView iconImage;

    private ScrollTwoButtonBinding(ScrollView root, Button firstButton, Button secondButton,
            TextView titleText, Guideline guideline, TextView detailText, ImageView iconImage) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.guideline = guideline;
        this.detailText = detailText;
        this.iconImage = iconImage;
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }

    public static ScrollTwoButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the ScrollView itself. Passing true
        // would return parent, and bind would then search and cast the wrong view.
        View root = inflater.inflate(LayoutIds.scrollTwoButton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The buttons are checked before the shared title, guideline, detail and icon ids, so a layout
     * missing both a button and the icon reports the button.
     */
    public static ScrollTwoButtonBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.firstButton;
            Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (firstButton != null) {
                id = ResourceIds.secondButton;
                Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
                if (secondButton != null) {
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
                                    // The ScrollView cast comes after the six child checks, so a
                                    // wrong root class surfaces as ClassCastException only once
                                    // every child was found.
                                    return new ScrollTwoButtonBinding((ScrollView) rootView,
                                            firstButton, secondButton, titleText, guideline,
                                            detailText, iconImage);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
