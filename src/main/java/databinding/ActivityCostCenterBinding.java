/*
 * Wraps an activity_cost_center view tree: a search EditText, an EpoxyRecyclerView and a
 * FrameLayout, as final fields. inflate inflates and optionally attaches the layout, then bind
 * looks the three ids up in order and builds the binding only if all are present; the instance
 * keeps no other state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.airbnb.epoxy.EpoxyRecyclerView;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the activity_cost_center layout: its views by id, looked up once when bound.
 */
public final class ActivityCostCenterBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    @NonNull
    public final FrameLayout vgResetSearch;

    private ActivityCostCenterBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch, @NonNull EpoxyRecyclerView recyclerView, @NonNull FrameLayout vgResetSearch) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.recyclerView = recyclerView;
        this.vgResetSearch = vgResetSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCostCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate with a null parent and no attach, so the returned root has no
        // parent and no parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCostCenterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cost_center, parent, false);
        // addView runs only after inflation, so the view is attached once; passing true with a
        // null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ActivityCostCenterBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ActivityCostCenterBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order etSearch, recyclerView, vgResetSearch and stop at the first
        // null; if both recyclerView and vgResetSearch are absent, the error names recyclerView
        // because vgResetSearch is never tried.
        missingId: {
            id = R.id.etSearch;
            EditText etSearch = ViewFinder.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            EpoxyRecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.vgResetSearch;
            FrameLayout vgResetSearch = ViewFinder.findChildViewById(rootView, id);
            if (vgResetSearch == null) {
                break missingId;
            }

            return new ActivityCostCenterBinding((LinearLayout) rootView, etSearch, recyclerView, vgResetSearch);
        }
        // Reached only through a break, with id left at the value of the lookup that failed.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
