/*
 * Binds the dialog_settlement layout, which holds one EpoxyRecyclerView under a FrameLayout root.
 * The inflate overloads inflate without attaching, add the root to the parent only on request, and
 * call bind. bind resolves the single recycler view and builds the binding or throws.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import com.airbnb.epoxy.EpoxyRecyclerView;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the dialog_settlement layout: its views by id, looked up once when bound.
 */
public final class DialogSettlementBinding implements RootViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * The only child view kept; it is found by R.id.recyclerView in bind.
     */
    @NonNull
    public final EpoxyRecyclerView recyclerView;

    private DialogSettlementBinding(@NonNull FrameLayout rootView, @NonNull EpoxyRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSettlementBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false returns a root that no container holds, so the
        // caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSettlementBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the view returned is the layout root and a non-null
        // parent only supplies layout params; a true attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.dialog_settlement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static DialogSettlementBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static DialogSettlementBinding bind(@NonNull View rootView) {
        // With a single required view the labelled block has one exit by break, and id can only be
        // R.id.recyclerView when the exception is thrown.
        int id;
        missingId: {
            id = R.id.recyclerView;
            EpoxyRecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a FrameLayout, matching getRoot's type, or the cast throws
            // ClassCastException.
            return new DialogSettlementBinding((FrameLayout) rootView, recyclerView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
