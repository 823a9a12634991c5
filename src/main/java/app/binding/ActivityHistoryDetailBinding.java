package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import eu.syrelio.features.map.DisplayMapView;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the activity_history_detail layout: its views by id, looked up once when bound.
 */
public final class ActivityHistoryDetailBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DisplayMapView mapView;

    private ActivityHistoryDetailBinding(@NonNull LinearLayout rootView, @NonNull DisplayMapView mapView) {
        this.rootView = rootView;
        this.mapView = mapView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_history_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ActivityHistoryDetailBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ActivityHistoryDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.mapView;
            DisplayMapView mapView = ViewFinder.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            return new ActivityHistoryDetailBinding((LinearLayout) rootView, mapView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
