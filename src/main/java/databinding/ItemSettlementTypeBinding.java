/*
 * Gives typed access to the container and tvTitle views of one inflated item_settlement_type
 * layout, whose root is itself a LinearLayout. inflate builds the tree and passes it to bind. bind
 * can also be called on a root inflated by other means, and it either returns a complete binding
 * or throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the item_settlement_type layout: its views by id, looked up once when bound.
 */
public final class ItemSettlementTypeBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up by R.id.container and held in its own field, separate from rootView, which only
     * getRoot exposes.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView tvTitle;

    private ItemSettlementTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSettlementTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettlementTypeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params here; attaching happens below so the
        // returned View stays the new root.
        View root = inflater.inflate(R.layout.item_settlement_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ItemSettlementTypeBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ItemSettlementTypeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run container first, then tvTitle; when both are absent, the exception names
            // container.
            id = R.id.container;
            LinearLayout container = ViewFinder.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewFinder.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Unchecked cast: a root that is not a LinearLayout throws ClassCastException here,
            // after both children were found.
            return new ItemSettlementTypeBinding((LinearLayout) rootView, container, tvTitle);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
