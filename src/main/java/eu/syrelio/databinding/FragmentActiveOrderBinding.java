/*
 * Binds the fragment_active_order tree under a CoordinatorLayout root: a sheet, two status texts,
 * an options RecyclerView, and an included error layout that gets its own nested binding. inflate
 * always goes through bind, which resolves each view in turn and binds the include when it reaches
 * it.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import databinding.IncludeErrorProductsBinding;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the fragment_active_order layout: its views by id, looked up once when bound.
 */
public final class FragmentActiveOrderBinding implements RootViewBinding {

    /**
     * The layout root, exposed through getRoot as a CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout activeOrderSheet;

    @NonNull
    public final TextView activeOrderStatus;

    @NonNull
    public final TextView activeOrderStatusDescription;

    /** The included error layout; its root is the include's view. */
    @NonNull
    public final IncludeErrorProductsBinding activeOrderError;

    /**
     * The options list, resolved last in bind, after the included error layout is bound.
     */
    @NonNull
    public final RecyclerView activeOrderOptions;

    private FragmentActiveOrderBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout activeOrderSheet, @NonNull TextView activeOrderStatus, @NonNull TextView activeOrderStatusDescription, @NonNull IncludeErrorProductsBinding activeOrderError, @NonNull RecyclerView activeOrderOptions) {
        this.rootView = rootView;
        this.activeOrderSheet = activeOrderSheet;
        this.activeOrderStatus = activeOrderStatus;
        this.activeOrderStatusDescription = activeOrderStatusDescription;
        this.activeOrderError = activeOrderError;
        this.activeOrderOptions = activeOrderOptions;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentActiveOrderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The only inflate overload has no one-argument form. The inflater never attaches, so the
        // result is the layout root, and a true attachToParent needs a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.fragment_active_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static FragmentActiveOrderBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so after a break it names the missing view. If the
        // sheet exists but activeOrderStatus does not, the message names activeOrderStatus.
        int id;
        missingId: {
            id = R.id.activeOrderSheet;
            LinearLayout activeOrderSheet = ViewFinder.findChildViewById(rootView, id);
            if (activeOrderSheet == null) {
                break missingId;
            }

            id = R.id.activeOrderStatus;
            TextView activeOrderStatus = ViewFinder.findChildViewById(rootView, id);
            if (activeOrderStatus == null) {
                break missingId;
            }

            id = R.id.activeOrderStatusDescription;
            TextView activeOrderStatusDescription = ViewFinder.findChildViewById(rootView, id);
            if (activeOrderStatusDescription == null) {
                break missingId;
            }

            id = R.id.activeOrderError;
            // Fetched as a plain View because only the included layout's root matters here; the
            // nested binding built from it supplies the typed children.
            View activeOrderError = ViewFinder.findChildViewById(rootView, id);
            if (activeOrderError == null) {
                break missingId;
            }
            // Runs before activeOrderOptions is looked up. An exception thrown inside
            // IncludeErrorProductsBinding.bind is not caught here and leaves through this method,
            // not through the missingId exit.
            IncludeErrorProductsBinding activeOrderErrorBinding = IncludeErrorProductsBinding.bind(activeOrderError);

            id = R.id.activeOrderOptions;
            RecyclerView activeOrderOptions = ViewFinder.findChildViewById(rootView, id);
            if (activeOrderOptions == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout or the cast throws ClassCastException.
            return new FragmentActiveOrderBinding((CoordinatorLayout) rootView, activeOrderSheet, activeOrderStatus, activeOrderStatusDescription, activeOrderErrorBinding, activeOrderOptions);
        }
        // This String local reuses the label's name missingId, which Java allows because labels
        // have their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
