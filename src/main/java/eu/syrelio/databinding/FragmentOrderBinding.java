/*
 * Binds the fragment_order tree: a ContentBlockingOverlay for loading and a nested FrameLayout
 * container, both under a FrameLayout root. Each inflate path inflates without attaching, adds to
 * the parent on request, and calls bind. bind checks the overlay first, then the nested container,
 * and builds the binding only if both exist.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import eu.syrelio.common.ContentBlockingOverlay;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the fragment_order layout: its views by id, looked up once when bound.
 */
public final class FragmentOrderBinding implements RootViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Found by R.id.loadingOverlay, typed as the project's ContentBlockingOverlay.
     */
    @NonNull
    public final ContentBlockingOverlay loadingOverlay;

    /**
     * A FrameLayout inside the root, distinct from rootView even though both have the same type.
     */
    @NonNull
    public final FrameLayout nestedContent;

    private FragmentOrderBinding(@NonNull FrameLayout rootView, @NonNull ContentBlockingOverlay loadingOverlay, @NonNull FrameLayout nestedContent) {
        this.rootView = rootView;
        this.loadingOverlay = loadingOverlay;
        this.nestedContent = nestedContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false); the root is detached and has no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the view passed to bind is the layout root. The addView
        // below attaches only when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static FragmentOrderBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static FragmentOrderBinding bind(@NonNull View rootView) {
        // id holds the id of the current lookup, so after a break it names the missing view. If
        // the overlay exists but nestedContent does not, the message names nestedContent.
        int id;
        missingId: {
            id = R.id.loadingOverlay;
            ContentBlockingOverlay loadingOverlay = ViewFinder.findChildViewById(rootView, id);
            if (loadingOverlay == null) {
                break missingId;
            }

            id = R.id.nestedContent;
            FrameLayout nestedContent = ViewFinder.findChildViewById(rootView, id);
            if (nestedContent == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or the cast throws ClassCastException.
            return new FragmentOrderBinding((FrameLayout) rootView, loadingOverlay, nestedContent);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
