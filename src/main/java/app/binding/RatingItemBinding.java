/*
 * Inflates the rating_item layout and binds its title and reason texts and its RatingBar under a
 * LinearLayout root. inflate produces the root, and bind then fetches the three views in order and
 * only then calls the private constructor. Holding the views as final fields lets callers update
 * the title, reason and rating without searching the tree again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the rating_item layout: its views by id, looked up once when bound.
 */
public final class RatingItemBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView ratingReason;

    @NonNull
    public final RatingBar ratingBar;

    private RatingItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView ratingReason, @NonNull RatingBar ratingBar) {
        this.rootView = rootView;
        this.title = title;
        this.ratingReason = ratingReason;
        this.ratingBar = ratingBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RatingItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form leaves the root detached and without parent layout params, for
        // a view that is added elsewhere later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RatingItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rating_item, parent, false);
        if (attachToParent) {
            // Adding after inflation, rather than inflating attached, means bind gets the
            // rating_item root and not the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static RatingItemBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static RatingItemBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup jumps past the constructor. For example, a missing ratingBar leaves
        // title and ratingReason found but unused, and the thrown message names the ratingBar id.
        missingId: {
            id = R.id.title;
            TextView title = ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.ratingReason;
            TextView ratingReason = ViewFinder.findChildViewById(rootView, id);
            if (ratingReason == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            RatingBar ratingBar = ViewFinder.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            return new RatingItemBinding((LinearLayout) rootView, title, ratingReason, ratingBar);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
