/*
 * Holds the views of the station_bottom_sheet layout: a LinearLayout root, the search field and
 * button, the station's name and distance texts, and the included address row as its own
 * StationAddressRowBinding. bind checks the views one after another and stops at the first one
 * missing. The nested row is bound as soon as its root is found, so a view missing inside the row
 * fails there before the sheet's own views are checked.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the station_bottom_sheet layout: its views by id, looked up once when bound.
 */
public final class StationBottomSheetBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The included row's views, reached as addressRow.addressInputButton and
     * addressRow.addressTypeIcon.
     */
    @NonNull
    public final StationAddressRowBinding addressRow;

    @NonNull
    public final EditText searchText;

    @NonNull
    public final ImageButton searchButton;

    @NonNull
    public final TextView stationName;

    @NonNull
    public final TextView stationDistance;

    private StationBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull StationAddressRowBinding addressRow,
                                      @NonNull EditText searchText, @NonNull ImageButton searchButton,
                                      @NonNull TextView stationName, @NonNull TextView stationDistance) {
        this.rootView = rootView;
        this.addressRow = addressRow;
        this.searchText = searchText;
        this.searchButton = searchButton;
        this.stationName = stationName;
        this.stationDistance = stationDistance;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StationBottomSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters. The root is attached by the addView
        // below when attachToParent is set, so bind always gets the sheet's own root.
        View root = inflater.inflate(R.layout.station_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static StationBottomSheetBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static StationBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.addressRow;
            // The row is fetched as a plain View. Its children are found and checked by
            // StationAddressRowBinding.bind in the next step.
            View addressRowView = ViewFinder.findChildView(rootView, id);
            if (addressRowView == null) {
                break missingId;
            }
            // A missing button or icon inside the row throws from this call with the row's id
            // name, so it never reaches the handler at the end of this method.
            StationAddressRowBinding addressRow = StationAddressRowBinding.bind(addressRowView);

            // id moves on only after the earlier view was found, so a break names the first
            // missing view in the order addressRow, searchText, searchButton, stationName,
            // stationDistance.
            id = R.id.searchText;
            EditText searchText = ViewFinder.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }

            id = R.id.searchButton;
            ImageButton searchButton = ViewFinder.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.stationName;
            TextView stationName = ViewFinder.findChildViewById(rootView, id);
            if (stationName == null) {
                break missingId;
            }

            id = R.id.stationDistance;
            TextView stationDistance = ViewFinder.findChildViewById(rootView, id);
            if (stationDistance == null) {
                break missingId;
            }

            // Every lookup above returned a view, so no field is null. A root that is not a
            // LinearLayout fails the cast here.
            return new StationBottomSheetBinding((LinearLayout) rootView, addressRow, searchText, searchButton,
                    stationName, stationDistance);
        }
        // Reached only through a break, with id naming the view that was missing.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
