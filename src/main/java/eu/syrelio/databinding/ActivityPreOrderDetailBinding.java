/*
 * Gives typed access to the seven views of the activity_pre_order_detail layout: cancel and
 * confirm buttons, a map container with a custom map view, an Epoxy list, a swipe-refresh layout
 * and a toolbar. Either inflate overload loads the layout and passes its root to bind, which
 * resolves each view by id before the private constructor stores them. The fields are final and
 * public, so callers read the views directly and the set of views never changes after binding.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.airbnb.epoxy.EpoxyRecyclerView;
import eu.syrelio.R;
import eu.syrelio.features.map.DisplayMapView;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the activity_pre_order_detail layout: its views by id, looked up once when bound.
 */
public final class ActivityPreOrderDetailBinding implements RootViewBinding {

    /**
     * Private root, exposed through getRoot with the LinearLayout type that bind cast it to.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button actionCancel;

    @NonNull
    public final Button actionConfirm;

    @NonNull
    public final FrameLayout mapContainer;

    /**
     * Typed as the app's own DisplayMapView, so callers use its methods without casting.
     */
    @NonNull
    public final DisplayMapView mapView;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final Toolbar toolbar;

    private ActivityPreOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull Button actionCancel, @NonNull Button actionConfirm, @NonNull FrameLayout mapContainer, @NonNull DisplayMapView mapView, @NonNull EpoxyRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.actionCancel = actionCancel;
        this.actionConfirm = actionConfirm;
        this.mapContainer = mapContainer;
        this.mapView = mapView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving the root free of parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreOrderDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's own root; attachToParent true
        // then adds it to parent, so parent must not be null in that case.
        View root = inflater.inflate(R.layout.activity_pre_order_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ActivityPreOrderDetailBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ActivityPreOrderDetailBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up; when a lookup fails it is still set, so the error names
        // the right view.
        int id;
        // Seven lookups run in the order of the constructor parameters, and the first null breaks
        // out of the block. For example, if mapView and toolbar were both absent, id would be
        // R.id.mapView when the break happens, and only that name is reported.
        missingId: {
            id = R.id.actionCancel;
            Button actionCancel = ViewFinder.findChildViewById(rootView, id);
            if (actionCancel == null) {
                break missingId;
            }

            id = R.id.actionConfirm;
            Button actionConfirm = ViewFinder.findChildViewById(rootView, id);
            if (actionConfirm == null) {
                break missingId;
            }

            id = R.id.mapContainer;
            FrameLayout mapContainer = ViewFinder.findChildViewById(rootView, id);
            if (mapContainer == null) {
                break missingId;
            }

            // mapContainer and mapView are looked up separately, and each must be found on its own
            // for binding to succeed.
            id = R.id.mapView;
            DisplayMapView mapView = ViewFinder.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            EpoxyRecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewFinder.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast still fails if the root is not a
            // LinearLayout.
            return new ActivityPreOrderDetailBinding((LinearLayout) rootView, actionCancel, actionConfirm, mapContainer, mapView, recyclerView, swipeRefresh, toolbar);
        }
        // Only runs after a break, since the successful path returns inside the block.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
