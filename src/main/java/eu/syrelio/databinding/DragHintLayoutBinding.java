/*
 * Binds the drag_hint_layout tree: one TutorialTextView hint under a FrameLayout root. Every
 * inflate path inflates without attaching, adds the root to the parent only when asked, and ends
 * in bind. bind resolves the hint and builds the binding, or throws when it is absent.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import eu.syrelio.features.TutorialTextView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the drag_hint_layout layout: its views by id, looked up once when bound.
 */
public final class DragHintLayoutBinding implements RootViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Found in bind under R.id.dragHint; it is typed as the project's TutorialTextView, not a
     * plain TextView.
     */
    @NonNull
    public final TutorialTextView dragHint;

    private DragHintLayoutBinding(@NonNull FrameLayout rootView, @NonNull TutorialTextView dragHint) {
        this.rootView = rootView;
        this.dragHint = dragHint;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DragHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DragHintLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so bind gets the layout root. The
        // addView below attaches when asked, and fails if parent is null.
        View root = inflater.inflate(R.layout.drag_hint_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static DragHintLayoutBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static DragHintLayoutBinding bind(@NonNull View rootView) {
        // Only one lookup runs, so a break always means the drag hint is missing and id names
        // R.id.dragHint.
        int id;
        missingId: {
            id = R.id.dragHint;
            TutorialTextView dragHint = ViewFinder.findChildViewById(rootView, id);
            if (dragHint == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or the cast throws ClassCastException.
            return new DragHintLayoutBinding((FrameLayout) rootView, dragHint);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
