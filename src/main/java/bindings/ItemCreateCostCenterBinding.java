/*
 * Binds the item_create_cost_center layout, whose only required child is the label text view under
 * a LinearLayout root. Every inflate path ends in bind, which either wraps the root and label in a
 * new binding or throws, naming the label id when the view is absent.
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
 * View binding for the item_create_cost_center layout: its views by id, looked up once when bound.
 */
public final class ItemCreateCostCenterBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView label;

    private ItemCreateCostCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCreateCostCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCreateCostCenterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent for layout parameters but without attaching; with
        // attachToParent true and a null parent, addView throws.
        View root = inflater.inflate(R.layout.item_create_cost_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ItemCreateCostCenterBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ItemCreateCostCenterBinding bind(@NonNull View rootView) {
        // With a single lookup, a break here always means the label view was missing, so id is
        // R.id.label whenever the message below is built.
        int id;
        missingId: {
            id = R.id.label;
            TextView label = ViewFinder.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ItemCreateCostCenterBinding((LinearLayout) rootView, label);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
