/*
 * Inflates the item_overlay_destination_time_of_arrival layout, or wraps one already inflated, and
 * holds its FrameLayout root with a TextView and a ContentLoadingFrameLayout. Every inflate call
 * ends in bind. bind looks up timeOfArrival and then contentFrame, and returns a binding only when
 * both exist. Otherwise it throws naming the first missing id.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import eu.syrelio.features.maps.order.ContentLoadingFrameLayout;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the item_overlay_destination_time_of_arrival layout: its views by id, looked up once when bound.
 */
public final class ItemOverlayDestinationTimeOfArrivalBinding implements RootViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView timeOfArrival;

    /**
     * Declared after timeOfArrival and also looked up after it in bind.
     */
    @NonNull
    public final ContentLoadingFrameLayout contentFrame;

    /**
     * Argument order matches bind's lookup order: timeOfArrival, then contentFrame.
     */
    private ItemOverlayDestinationTimeOfArrivalBinding(@NonNull FrameLayout rootView, @NonNull TextView timeOfArrival, @NonNull ContentLoadingFrameLayout contentFrame) {
        this.rootView = rootView;
        this.timeOfArrival = timeOfArrival;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOverlayDestinationTimeOfArrivalBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached root, inflated with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOverlayDestinationTimeOfArrivalBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the result is the layout root and not parent; the optional
        // addView below does the attaching.
        View root = inflater.inflate(R.layout.item_overlay_destination_time_of_arrival, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ItemOverlayDestinationTimeOfArrivalBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ItemOverlayDestinationTimeOfArrivalBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // timeOfArrival is tried first. If it is absent, contentFrame is never searched, and
            // the message names timeOfArrival even if both are missing.
            id = R.id.timeOfArrival;
            TextView timeOfArrival = ViewFinder.findChildViewById(rootView, id);
            if (timeOfArrival == null) {
                break missingId;
            }

            id = R.id.contentFrame;
            ContentLoadingFrameLayout contentFrame = ViewFinder.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // Cast to FrameLayout; a root of another type throws ClassCastException.
            return new ItemOverlayDestinationTimeOfArrivalBinding((FrameLayout) rootView, timeOfArrival, contentFrame);
        }
        // id still holds whichever lookup broke out, so the message names that view.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
