/*
 * Binds the option list layout: a LinearLayout root containing one EpoxyRecyclerView under
 * R.id.recyclerview. inflate and inflateAndAttach share one path into bind. bind does the only
 * lookup and turns a missing list into a NullPointerException that names the id.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.airbnb.epoxy.EpoxyRecyclerView;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the map_item_mandatory_option_list layout: its views by id, looked up once when bound.
 */
public final class MapItemMandatoryOptionListBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EpoxyRecyclerView recyclerview;

    private MapItemMandatoryOptionListBinding(@NonNull LinearLayout rootView, @NonNull EpoxyRecyclerView recyclerview) {
        this.rootView = rootView;
        this.recyclerview = recyclerview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapItemMandatoryOptionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapItemMandatoryOptionListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that root is the layout's root view that bind expects. A non-null
        // parent only contributes layout params.
        View root = inflater.inflate(R.layout.map_item_mandatory_option_list, parent, false);
        // With attachToParent true, a null parent makes addView throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static MapItemMandatoryOptionListBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static MapItemMandatoryOptionListBinding bind(@NonNull View rootView) {
        int id;
        // A missing list breaks out of this block to the throw, and id still identifies
        // R.id.recyclerview in the message.
        missingId: {
            id = R.id.recyclerview;
            EpoxyRecyclerView recyclerview = ViewFinder.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            // Only reached after the lookup succeeded; the root has to be a LinearLayout or the
            // cast throws ClassCastException.
            return new MapItemMandatoryOptionListBinding((LinearLayout) rootView, recyclerview);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
