/*
 * Binds the item_cost_center layout to its description and name text views under a LinearLayout
 * root. Inflation goes through inflate(inflater, parent, attachToParent) into bind. bind looks up
 * description before name and returns a binding only when both exist. The first one missing ends
 * the lookup with an exception naming its id.
 */
package bindings;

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
 * View binding for the item_cost_center layout: its views by id, looked up once when bound.
 */
public final class ItemCostCenterBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView name;

    private ItemCostCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView description, @NonNull TextView name) {
        this.rootView = rootView;
        this.description = description;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCostCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCostCenterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is given only for layout parameters; attaching happens separately below and
        // requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_cost_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ItemCostCenterBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ItemCostCenterBinding bind(@NonNull View rootView) {
        // Holds the id being searched. Because lookup stops at the first break, a missing
        // description is the one reported even when name is missing too.
        int id;
        missingId: {
            id = R.id.description;
            TextView description = ViewFinder.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewFinder.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Throws ClassCastException rather than the missing-view error if the root is not a
            // LinearLayout.
            return new ItemCostCenterBinding((LinearLayout) rootView, description, name);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
