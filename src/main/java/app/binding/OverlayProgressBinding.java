/*
 * Inflates the overlay_progress layout and wraps its FrameLayout root and its spinner ImageView in
 * one immutable object. Both inflate overloads end in bind, which looks up the view and casts the
 * root. inflateAndAttach only forwards to the three-argument inflate. Callers keep the returned
 * object and read spinner directly instead of searching the tree again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the overlay_progress layout: its views by id, looked up once when bound.
 */
public final class OverlayProgressBinding implements RootViewBinding {

    /**
     * Held privately and handed out through getRoot, typed as FrameLayout so callers need no cast.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView spinner;

    private OverlayProgressBinding(@NonNull FrameLayout rootView, @NonNull ImageView spinner) {
        this.rootView = rootView;
        this.spinner = spinner;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlayProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OverlayProgressBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets parent supply layout params. The view is
        // added by hand below, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.overlay_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static OverlayProgressBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static OverlayProgressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.spinner;
            ImageView spinner = ViewFinder.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new OverlayProgressBinding((FrameLayout) rootView, spinner);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
