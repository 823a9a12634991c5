/*
 * Holds the views of the syva_no layout so callers look each one up only once. The inflate methods
 * create the layout and pass its root to bind. Bind finds every required child and stops at the
 * first one that is missing. The root, a FrameLayout, is available through getRoot while the
 * children are public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the syva_no layout: its views by id, looked up once when bound.
 */
public final class SyvaNoBinding implements RootViewBinding {

    /**
     * Kept private and exposed through getRoot, which returns it typed as a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private SyvaNoBinding(@NonNull FrameLayout rootView, @NonNull TextView title, @NonNull TextView emptyView, @NonNull ProgressBar loadingView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.title = title;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SyvaNoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a parent and is attached to
        // nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SyvaNoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for it, but attaching is
        // left to the next step. When attachToParent is true, parent must not be null, or addView
        // throws.
        View root = inflater.inflate(R.layout.syva_no, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Bind runs on the root whether or not it was attached.
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static SyvaNoBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static SyvaNoBinding bind(@NonNull View rootView) {
        // Records the id of the lookup in progress, so after a break it names the view that was
        // not found.
        int id;
        missingId: {
            id = R.id.title;
            // A null result means no view with this id was found under the root.
            TextView title = ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.emptyView;
            TextView emptyView = ViewFinder.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.loadingView;
            ProgressBar loadingView = ViewFinder.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewFinder.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Reached only when all five views were found. The cast throws ClassCastException if
            // the root is not a FrameLayout.
            return new SyvaNoBinding((FrameLayout) rootView, title, emptyView, loadingView, recyclerView, refreshLayout);
        }
        // Turns the id into its full resource name. For example, if emptyView is missing, the
        // message ends with that view's resource name rather than a bare number.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
