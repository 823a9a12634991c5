/*
 * Holds the views of the station_address_row layout: a LinearLayout root, the addressInputButton
 * Button and the addressTypeIcon ImageView. The inflate overloads hand the inflated root to bind,
 * which finds both views once. StationBottomSheetBinding also calls bind directly on the row it
 * finds inside its own layout, so this binding can wrap a row included in another layout.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the station_address_row layout: its views by id, looked up once when bound.
 */
public final class StationAddressRowBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button addressInputButton;

    @NonNull
    public final ImageView addressTypeIcon;

    private StationAddressRowBinding(@NonNull LinearLayout rootView, @NonNull Button addressInputButton, @NonNull ImageView addressTypeIcon) {
        this.rootView = rootView;
        this.addressInputButton = addressInputButton;
        this.addressTypeIcon = addressTypeIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StationAddressRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StationAddressRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent without attaching to it, so the returned view is this
        // layout's root. Any attaching happens only in the addView below.
        View root = inflater.inflate(R.layout.station_address_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static StationAddressRowBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static StationAddressRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The views are looked up in a fixed order, button first. When both are missing, the
            // exception names the button's id.
            id = R.id.addressInputButton;
            Button addressInputButton = ViewFinder.findChildViewById(rootView, id);
            if (addressInputButton == null) {
                break missingId;
            }

            // id is overwritten only after the button was found, so a break here reports the
            // icon's id.
            id = R.id.addressTypeIcon;
            ImageView addressTypeIcon = ViewFinder.findChildViewById(rootView, id);
            if (addressTypeIcon == null) {
                break missingId;
            }

            // Both lookups succeeded, so neither field is null. The root must be a LinearLayout,
            // or the cast throws.
            return new StationAddressRowBinding((LinearLayout) rootView, addressInputButton, addressTypeIcon);
        }
        String missingName = rootView.getResources().getResourceName(id);
        // The message is the fixed text followed by the missing view's resource name, for example
        // the name of addressTypeIcon when only the icon is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
