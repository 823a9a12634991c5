/*
 * Binds the titleText and totalsText views of one inflated order_group layout, rooted in a
 * LinearLayout, into final fields. The two inflate overloads and inflateAndAttach all lead into
 * bind, which either returns both views or throws, naming the absent one.
 */
package databinding;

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
 * View binding for the order_group layout: its views by id, looked up once when bound.
 */
public final class OrderGroupBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Assigned once in the constructor; because the field is final, rebinding means calling bind
     * again and getting a new object.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView totalsText;

    private OrderGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView totalsText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.totalsText = totalsText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root; callers that need it in a container add getRoot() themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderGroupBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.order_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static OrderGroupBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static OrderGroupBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so it stays in scope for the failure path after a
        // break.
        int id;
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only if titleText was found, so the exception names at most one of the two
            // ids.
            id = R.id.totalsText;
            TextView totalsText = ViewFinder.findChildViewById(rootView, id);
            if (totalsText == null) {
                break missingId;
            }

            return new OrderGroupBinding((LinearLayout) rootView, titleText, totalsText);
        }
        // Here id equals R.id.titleText or R.id.totalsText, whichever lookup returned null.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
