/*
 * Binds the date option layout: a LinearLayout root holding one TimePickerView under R.id.picker.
 * Every inflate path passes the inflated root to bind. bind either returns a binding whose picker
 * is non-null or throws a NullPointerException naming the missing id.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import eu.syrelio.features.maps.order.mandatory.TimePickerView;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the map_item_mandatory_option_date layout: its views by id, looked up once when bound.
 */
public final class MapItemMandatoryOptionDateBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TimePickerView picker;

    private MapItemMandatoryOptionDateBinding(@NonNull LinearLayout rootView, @NonNull TimePickerView picker) {
        this.rootView = rootView;
        this.picker = picker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapItemMandatoryOptionDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapItemMandatoryOptionDateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root, not the parent. The
        // parent, when non-null, only provides layout params.
        View root = inflater.inflate(R.layout.map_item_mandatory_option_date, parent, false);
        // Needs a non-null parent when true, otherwise addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static MapItemMandatoryOptionDateBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static MapItemMandatoryOptionDateBinding bind(@NonNull View rootView) {
        int id;
        // If the picker lookup returns null, control breaks to the throw below with id left at
        // R.id.picker.
        missingId: {
            id = R.id.picker;
            TimePickerView picker = ViewFinder.findChildViewById(rootView, id);
            if (picker == null) {
                break missingId;
            }

            // Casting requires the bound root to be a LinearLayout; otherwise ClassCastException
            // is thrown.
            return new MapItemMandatoryOptionDateBinding((LinearLayout) rootView, picker);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
