/*
 * Inflates the activity_order_confirmation layout, whose root is a CoordinatorLayout, and holds
 * its required views: the app bar and its toolbar, a map container with the map view, an options
 * list and the order button. Every route ends in bind, which looks up the six views in a fixed
 * order. It returns a binding with each field set, or throws, naming the first view missing.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import eu.syrelio.R;
import eu.syrelio.common.ProgressButton;
import eu.syrelio.features.map.DisplayMapView;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the activity_order_confirmation layout: its views by id, looked up once when bound.
 */
public final class ActivityOrderConfirmationBinding implements RootViewBinding {

    /**
     * Typed as CoordinatorLayout because bind casts the layout's root to that class.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Toolbar actionBar;

    @NonNull
    public final ProgressButton actionOrder;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Two separate required map fields: map is the FrameLayout with id map, and mapView is the
     * DisplayMapView with id mapView.
     */
    @NonNull
    public final FrameLayout map;

    @NonNull
    public final DisplayMapView mapView;

    @NonNull
    public final EpoxyRecyclerView optionsList;

    private ActivityOrderConfirmationBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar actionBar, @NonNull ProgressButton actionOrder, @NonNull AppBarLayout appBar, @NonNull FrameLayout map, @NonNull DisplayMapView mapView, @NonNull EpoxyRecyclerView optionsList) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.actionOrder = actionOrder;
        this.appBar = appBar;
        this.map = map;
        this.mapView = mapView;
        this.optionsList = optionsList;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind sees the layout's own root; a given parent still
        // shapes the root's layout parameters. When attachToParent is true, parent must be
        // non-null or addView fails.
        View root = inflater.inflate(R.layout.activity_order_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ActivityOrderConfirmationBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ActivityOrderConfirmationBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so a break leaves id at the missing view. If actionBar,
        // actionOrder, appBar and map are found but mapView is not, the message names mapView and
        // optionsList is not looked up.
        missingId: {
            id = R.id.actionBar;
            Toolbar actionBar = ViewFinder.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.actionOrder;
            ProgressButton actionOrder = ViewFinder.findChildViewById(rootView, id);
            if (actionOrder == null) {
                break missingId;
            }

            id = R.id.appBar;
            AppBarLayout appBar = ViewFinder.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.map;
            FrameLayout map = ViewFinder.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            id = R.id.mapView;
            DisplayMapView mapView = ViewFinder.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.optionsList;
            EpoxyRecyclerView optionsList = ViewFinder.findChildViewById(rootView, id);
            if (optionsList == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
            return new ActivityOrderConfirmationBinding((CoordinatorLayout) rootView, actionBar, actionOrder, appBar, map, mapView, optionsList);
        }
        // Reached only through a break; the NullPointerException carries the resource name of the
        // missing id.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
