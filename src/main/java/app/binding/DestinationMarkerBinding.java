/*
 * Holds direct references to the nine child views of the destination_marker layout so callers
 * reach them without repeated id lookups. Each inflate overload creates the layout through
 * LayoutInflater, adds it to a parent only when asked, and hands the new root to bind. bind looks
 * up every required child in a fixed order and throws on the first one absent, so a returned
 * binding never has a null field. The private constructor is called only from bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import eu.syrelio.features.maps.order.target.AddressCardLayout;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the destination_marker layout: its views by id, looked up once when bound.
 */
public final class DestinationMarkerBinding implements RootViewBinding {

    /**
     * bind casts the view it receives to FrameLayout, so the layout's root element must be a
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AddressCardLayout addressCard;

    @NonNull
    public final LinearLayout duration;

    @NonNull
    public final TextView durationMinutes;

    @NonNull
    public final TextView captionMinutes;

    @NonNull
    public final ImageView iconEmpty;

    @NonNull
    public final LinearLayout addressLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final ImageView chevron;

    private DestinationMarkerBinding(@NonNull FrameLayout rootView, @NonNull AddressCardLayout addressCard, @NonNull LinearLayout duration, @NonNull TextView durationMinutes, @NonNull TextView captionMinutes, @NonNull ImageView iconEmpty, @NonNull LinearLayout addressLayout, @NonNull TextView title, @NonNull TextView addressText, @NonNull ImageView chevron) {
        this.rootView = rootView;
        this.addressCard = addressCard;
        this.duration = duration;
        this.durationMinutes = durationMinutes;
        this.captionMinutes = captionMinutes;
        this.iconEmpty = iconEmpty;
        this.addressLayout = addressLayout;
        this.title = title;
        this.addressText = addressText;
        this.chevron = chevron;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DestinationMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so no container layout params are generated;
        // the caller adds getRoot to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    /** Inflates the card into parent and attaches it there (parent must not be null). */
    @NonNull
    public static DestinationMarkerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static DestinationMarkerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always false here: a non-null parent only supplies layout params, and the inflater then
        // returns this layout's root rather than parent; attaching is done below.
        View root = inflater.inflate(R.layout.destination_marker, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static DestinationMarkerBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static DestinationMarkerBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: every break missingId skips the remaining lookups and the constructor
        // call, landing on the error path with id still set to the view that was not found.
        missingId: {
            id = R.id.addressCard;
            AddressCardLayout addressCard = ViewFinder.findChildViewById(rootView, id);
            if (addressCard == null) {
                break missingId;
            }

            // Example: if addressCard is found but duration is not, id equals R.id.duration at the
            // break, so the message names duration and the seven later views are never searched.
            id = R.id.duration;
            LinearLayout duration = ViewFinder.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.durationMinutes;
            TextView durationMinutes = ViewFinder.findChildViewById(rootView, id);
            if (durationMinutes == null) {
                break missingId;
            }

            id = R.id.captionMinutes;
            TextView captionMinutes = ViewFinder.findChildViewById(rootView, id);
            if (captionMinutes == null) {
                break missingId;
            }

            id = R.id.iconEmpty;
            ImageView iconEmpty = ViewFinder.findChildViewById(rootView, id);
            if (iconEmpty == null) {
                break missingId;
            }

            id = R.id.addressLayout;
            LinearLayout addressLayout = ViewFinder.findChildViewById(rootView, id);
            if (addressLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.addressText;
            TextView addressText = ViewFinder.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.chevron;
            ImageView chevron = ViewFinder.findChildViewById(rootView, id);
            if (chevron == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null.
            return new DestinationMarkerBinding((FrameLayout) rootView, addressCard, duration, durationMinutes, captionMinutes, iconEmpty, addressLayout, title, addressText, chevron);
        }
        // getResourceName turns the int id into its qualified package:type/entry name so the
        // message is readable.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
