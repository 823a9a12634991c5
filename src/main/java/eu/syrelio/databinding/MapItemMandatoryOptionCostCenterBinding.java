/*
 * Binds the cost center option row: a LinearLayout root with an account text, an icon, a selection
 * container and a title. inflate and inflateAndAttach both end in bind. bind looks up the four
 * views in a fixed order and throws on the first one missing, so the constructor only receives
 * non-null views.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the map_item_mandatory_option_cost_center layout: its views by id, looked up once when bound.
 */
public final class MapItemMandatoryOptionCostCenterBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView accountTextview;

    @NonNull
    public final ImageView iconImageview;

    @NonNull
    public final LinearLayout selectionContainer;

    @NonNull
    public final TextView title;

    private MapItemMandatoryOptionCostCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView accountTextview, @NonNull ImageView iconImageview, @NonNull LinearLayout selectionContainer, @NonNull TextView title) {
        this.rootView = rootView;
        this.accountTextview = accountTextview;
        this.iconImageview = iconImageview;
        this.selectionContainer = selectionContainer;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapItemMandatoryOptionCostCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapItemMandatoryOptionCostCenterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps root as the layout's own root rather than the parent.
        // A non-null parent still lends its layout params.
        View root = inflater.inflate(R.layout.map_item_mandatory_option_cost_center, parent, false);
        // A true flag with a null parent makes addView throw before binding starts.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static MapItemMandatoryOptionCostCenterBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static MapItemMandatoryOptionCostCenterBinding bind(@NonNull View rootView) {
        int id;
        // The label lets any failed lookup jump straight to the throw. id is set before each
        // lookup, so it always matches the last one tried.
        missingId: {
            id = R.id.accountTextview;
            TextView accountTextview = ViewFinder.findChildViewById(rootView, id);
            if (accountTextview == null) {
                break missingId;
            }

            id = R.id.iconImageview;
            ImageView iconImageview = ViewFinder.findChildViewById(rootView, id);
            if (iconImageview == null) {
                break missingId;
            }

            id = R.id.selectionContainer;
            LinearLayout selectionContainer = ViewFinder.findChildViewById(rootView, id);
            if (selectionContainer == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; a root that is not a LinearLayout
            // makes this cast throw ClassCastException.
            return new MapItemMandatoryOptionCostCenterBinding((LinearLayout) rootView, accountTextview, iconImageview, selectionContainer, title);
        }
        // Example: if accountTextview and iconImageview are found but selectionContainer is not,
        // id is R.id.selectionContainer and its full resource name ends the message. title is then
        // never looked up.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
