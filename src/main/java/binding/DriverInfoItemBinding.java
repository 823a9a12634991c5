/*
 * Inflates the driver_info_item layout, or wraps one already inflated, and keeps its LinearLayout
 * root with two ImageButtons, actionCall and actionMessage, and two TextViews, carDescription and
 * licensePlate. Each inflate path ends in bind, which finds all four children and alone calls the
 * private constructor.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the driver_info_item layout: its views by id, looked up once when bound.
 */
public final class DriverInfoItemBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton actionCall;

    @NonNull
    public final ImageButton actionMessage;

    @NonNull
    public final TextView carDescription;

    @NonNull
    public final TextView licensePlate;

    /**
     * Only bind calls this, after every lookup has succeeded, so no field of a built instance is
     * null.
     */
    private DriverInfoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton actionCall, @NonNull ImageButton actionMessage, @NonNull TextView carDescription, @NonNull TextView licensePlate) {
        this.rootView = rootView;
        this.actionCall = actionCall;
        this.actionMessage = actionMessage;
        this.carDescription = carDescription;
        this.licensePlate = licensePlate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DriverInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no layout params from a parent and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DriverInfoItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater derive the root's layout params from it.
        // Attaching is done by the addView below, which throws on a null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.driver_info_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static DriverInfoItemBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static DriverInfoItemBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is actionCall, actionMessage, carDescription, licensePlate. id is
        // updated before each lookup, so a break leaves it on the first view that came back null.
        missingId: {
            id = R.id.actionCall;
            ImageButton actionCall = ViewFinder.findChildViewById(rootView, id);
            if (actionCall == null) {
                break missingId;
            }

            id = R.id.actionMessage;
            ImageButton actionMessage = ViewFinder.findChildViewById(rootView, id);
            if (actionMessage == null) {
                break missingId;
            }

            id = R.id.carDescription;
            TextView carDescription = ViewFinder.findChildViewById(rootView, id);
            if (carDescription == null) {
                break missingId;
            }

            id = R.id.licensePlate;
            TextView licensePlate = ViewFinder.findChildViewById(rootView, id);
            if (licensePlate == null) {
                break missingId;
            }

            return new DriverInfoItemBinding((LinearLayout) rootView, actionCall, actionMessage, carDescription, licensePlate);
        }
        // For example, a layout without licensePlate yields 'Missing required view with ID: '
        // followed by a resource name ending in ':id/licensePlate'.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
