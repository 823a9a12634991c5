/*
 * Exposes the five children of the help layout, a FrameLayout holding an empty-state text, an
 * error container, a progress bar, a RecyclerView and a retry button, as final fields. inflate
 * creates the view tree, adds it to parent when attachToParent is true, and passes the root to
 * bind. bind searches for each child in field order, leaves a labeled block at the first null
 * result and throws naming that view; only when all five are found does it build the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the help layout: its views by id, looked up once when bound.
 */
public final class HelpBinding implements RootViewBinding {

    /**
     * bind casts its argument to FrameLayout, so the help layout's root must be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final LinearLayout errorView;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button retryButton;

    /**
     * Private: only bind constructs instances, after every view argument has been checked for
     * null.
     */
    private HelpBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyView, @NonNull LinearLayout errorView, @NonNull ProgressBar loadingView, @NonNull RecyclerView recyclerView, @NonNull Button retryButton) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without parent or attaching; the caller places getRoot in a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so this returns the help layout's own root; parent, if given,
        // only provides layout params.
        View root = inflater.inflate(R.layout.help, parent, false);
        if (attachToParent) {
            // parent is required here: true with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static HelpBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static HelpBinding bind(@NonNull View rootView) {
        // Last id assigned before a failed lookup; used below to name the missing view.
        int id;
        missingId: {
            id = R.id.emptyView;
            TextView emptyView = ViewFinder.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.errorView;
            LinearLayout errorView = ViewFinder.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.loadingView;
            ProgressBar loadingView = ViewFinder.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // Example: if emptyView, errorView and loadingView are found but recyclerView is not,
            // id is R.id.recyclerView at the break and retryButton is never searched.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.retryButton;
            Button retryButton = ViewFinder.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            return new HelpBinding((FrameLayout) rootView, emptyView, errorView, loadingView, recyclerView, retryButton);
        }
        // Converts the failing id into a qualified resource name for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
