/*
 * Binds the mandatory-option checkbox layout: a LinearLayout root holding one CheckBox under
 * R.id.checkbox. Both inflate methods hand the root to bind, which throws a NullPointerException
 * naming the id when the checkbox is absent, so a returned binding always has a non-null checkbox.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the map_item_mandatory_option_checkbox layout: its views by id, looked up once when bound.
 */
public final class MapItemMandatoryOptionCheckboxBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox checkbox;

    private MapItemMandatoryOptionCheckboxBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox) {
        this.rootView = rootView;
        this.checkbox = checkbox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapItemMandatoryOptionCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapItemMandatoryOptionCheckboxBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A parent, if given, only supplies layout params. Attaching is a separate addView, so
        // root stays the layout's own root, which bind expects.
        View root = inflater.inflate(R.layout.map_item_mandatory_option_checkbox, parent, false);
        // When true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static MapItemMandatoryOptionCheckboxBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static MapItemMandatoryOptionCheckboxBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks to the throw after this block, with id still set to R.id.checkbox.
        missingId: {
            id = R.id.checkbox;
            CheckBox checkbox = ViewFinder.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type throws ClassCastException here.
            return new MapItemMandatoryOptionCheckboxBinding((LinearLayout) rootView, checkbox);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
