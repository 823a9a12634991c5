/*
 * Wraps the activity_select_message layout: an action button, an empty-state text, an Epoxy
 * recycler view and a toolbar under a LinearLayout root. Each inflate overload loads the layout
 * and passes its root to bind. bind finds the four children in turn and builds the binding. The
 * first child that cannot be found ends binding with a NullPointerException naming its id.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import com.airbnb.epoxy.EpoxyRecyclerView;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the activity_select_message layout: its views by id, looked up once when bound.
 */
public final class ActivitySelectMessageBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button actionButton;

    /**
     * A separate TextView from the list, so callers can show it and hide the list, or the reverse.
     */
    @NonNull
    public final TextView emptyText;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    private ActivitySelectMessageBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton, @NonNull TextView emptyText, @NonNull EpoxyRecyclerView recyclerView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching; the root is returned without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectMessageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the root, not the parent, is what
        // gets bound. The explicit addView afterwards gives the same end state, but with bind
        // always receiving the root.
        View root = inflater.inflate(R.layout.activity_select_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ActivitySelectMessageBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ActivitySelectMessageBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it holds the id that returned null.
        int id;
        // Lookups go actionButton, emptyText, recyclerView, toolbar; with emptyText and toolbar
        // both absent, only emptyText is named.
        missingId: {
            id = R.id.actionButton;
            Button actionButton = ViewFinder.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView emptyText = ViewFinder.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            EpoxyRecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Runs only when all four children exist; a root that is not a LinearLayout still
            // fails here with ClassCastException.
            return new ActivitySelectMessageBinding((LinearLayout) rootView, actionButton, emptyText, recyclerView, toolbar);
        }
        // Turns the numeric id into a package:type/entry string such as an id entry named
        // emptyText, so the message points at the layout.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
