/*
 * Binds the destination_route layout, a LinearLayout root with three required children, into final
 * fields so callers use them without further id lookups. An inflate overload builds the view tree,
 * adds it to a parent when asked, and passes the root to bind. bind checks each child in field
 * order and constructs the binding only when none is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the destination_route layout: its views by id, looked up once when bound.
 */
public final class DestinationRouteBinding implements RootViewBinding {

    /**
     * bind casts the incoming root to LinearLayout, so this binding works only for a layout whose
     * root element is a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout duration;

    @NonNull
    public final TextView minutes;

    @NonNull
    public final TextView timeOfArrival;

    private DestinationRouteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout duration, @NonNull TextView minutes, @NonNull TextView timeOfArrival) {
        this.rootView = rootView;
        this.duration = duration;
        this.minutes = minutes;
        this.timeOfArrival = timeOfArrival;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DestinationRouteBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is created detached and without container layout params, and the
        // caller attaches getRoot later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DestinationRouteBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater never attaches; parent only lends its layout params, and
        // attaching happens explicitly in the next step.
        View root = inflater.inflate(R.layout.destination_route, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; a null parent here throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static DestinationRouteBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static DestinationRouteBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.duration;
            LinearLayout duration = ViewFinder.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            // Example: if duration exists but minutes does not, the break leaves id at
            // R.id.minutes, so the message names minutes and timeOfArrival is never looked up.
            id = R.id.minutes;
            TextView minutes = ViewFinder.findChildViewById(rootView, id);
            if (minutes == null) {
                break missingId;
            }

            id = R.id.timeOfArrival;
            TextView timeOfArrival = ViewFinder.findChildViewById(rootView, id);
            if (timeOfArrival == null) {
                break missingId;
            }

            return new DestinationRouteBinding((LinearLayout) rootView, duration, minutes, timeOfArrival);
        }
        // id still holds the failed lookup's value here; getResourceName turns it into a readable
        // qualified name for the exception.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
