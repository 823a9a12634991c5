/*
 * Inflates the activity_change_locale layout and holds its one required view, a RecyclerView,
 * beside the LinearLayout root. Callers either inflate it here or call bind on a view inflated
 * elsewhere. Both routes end in bind, which returns a binding with its field set or throws, so the
 * fields need no null checks.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the activity_change_locale layout: its views by id, looked up once when bound.
 */
public final class ActivityChangeLocaleBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivityChangeLocaleBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangeLocaleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangeLocaleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind sees the layout's own root; a given parent still
        // shapes the root's layout parameters. When attachToParent is true, parent must be
        // non-null or addView fails.
        View root = inflater.inflate(R.layout.activity_change_locale, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ActivityChangeLocaleBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ActivityChangeLocaleBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is left by break as soon as a lookup finds nothing, and id still
        // holds that view's id for the message below.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityChangeLocaleBinding((LinearLayout) rootView, recyclerView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
