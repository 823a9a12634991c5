/*
 * Binds the activity_station_selection layout under a CoordinatorLayout root: an action button, an
 * included bottom sheet with its own StationBottomSheetBinding, a center button, an empty-state
 * text, a recycler list, a custom map view and a progress bar. The inflate overloads load the
 * layout and pass its root to bind. bind resolves each child by id, wrapping the bottom sheet view
 * in its nested binding as it goes, then builds the instance. A missing child stops binding with
 * an exception naming that id.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import eu.syrelio.R;
import eu.syrelio.features.map.DisplayMapView;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the activity_station_selection layout: its views by id, looked up once when bound.
 */
public final class ActivityStationSelectionBinding implements RootViewBinding {

    /**
     * Private root, returned by getRoot with the CoordinatorLayout type used in the cast in bind.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Button actionButton;

    /**
     * A nested binding, so the sheet's inner views are reached through it rather than directly
     * from this class.
     */
    @NonNull
    public final StationBottomSheetBinding bottomSheet;

    @NonNull
    public final ImageButton centerButton;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView list;

    /**
     * The app's own DisplayMapView, typed directly so its methods need no cast.
     */
    @NonNull
    public final DisplayMapView map;

    @NonNull
    public final ProgressBar progress;

    private ActivityStationSelectionBinding(@NonNull CoordinatorLayout rootView, @NonNull Button actionButton, @NonNull StationBottomSheetBinding bottomSheet, @NonNull ImageButton centerButton, @NonNull TextView emptyText, @NonNull RecyclerView list, @NonNull DisplayMapView map, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.bottomSheet = bottomSheet;
        this.centerButton = centerButton;
        this.emptyText = emptyText;
        this.list = list;
        this.map = map;
        this.progress = progress;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent, nothing attached; the root comes back without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStationSelectionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the returned View is the CoordinatorLayout root; attachToParent
        // true then adds it to parent, which must not be null.
        View root = inflater.inflate(R.layout.activity_station_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ActivityStationSelectionBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ActivityStationSelectionBinding bind(@NonNull View rootView) {
        // Set before each lookup so that a break leaves it naming the view that was not found.
        int id;
        // Children are checked in field order and the first miss wins; with both map and progress
        // missing, only map is reported.
        missingId: {
            id = R.id.actionButton;
            Button actionButton = ViewFinder.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.bottomSheet;
            // Fetched as a plain View because the included layout is handed whole to
            // StationBottomSheetBinding.bind.
            View bottomSheetView = ViewFinder.findChildView(rootView, id);
            if (bottomSheetView == null) {
                break missingId;
            }
            // Bound second, before the remaining lookups, so this nested binding is built even
            // when a later view such as progress turns out to be missing.
            StationBottomSheetBinding bottomSheet = StationBottomSheetBinding.bind(bottomSheetView);

            id = R.id.centerButton;
            ImageButton centerButton = ViewFinder.findChildViewById(rootView, id);
            if (centerButton == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView emptyText = ViewFinder.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewFinder.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.map;
            DisplayMapView map = ViewFinder.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewFinder.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; the cast throws ClassCastException if
            // the root is not a CoordinatorLayout.
            return new ActivityStationSelectionBinding((CoordinatorLayout) rootView, actionButton, bottomSheet, centerButton, emptyText, list, map, progress);
        }
        // Only reached through a break; the name comes back in package:type/entry form.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
