/*
 * Inflates the map_error_state layout, or wraps one already inflated, and holds its LinearLayout
 * root with its one child, the Button retry. inflate always passes the root to bind, which either
 * finds retry or throws naming its id.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the map_error_state layout: its views by id, looked up once when bound.
 */
public final class MapErrorStateBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button retry;

    /**
     * Only bind calls this, and only once retry has been found.
     */
    private MapErrorStateBinding(@NonNull LinearLayout rootView, @NonNull Button retry) {
        this.rootView = rootView;
        this.retry = retry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapErrorStateBinding inflate(@NonNull LayoutInflater inflater) {
        // Yields a root with no parent and no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapErrorStateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout root itself is returned; when attachToParent is
        // true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.map_error_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static MapErrorStateBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static MapErrorStateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With one view there is one possible failure, so the message, when thrown, always
            // names retry.
            id = R.id.retry;
            Button retry = ViewFinder.findChildViewById(rootView, id);
            if (retry == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed, otherwise
            // ClassCastException.
            return new MapErrorStateBinding((LinearLayout) rootView, retry);
        }
        // getResourceName gives the package:type/entry form of the id for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
