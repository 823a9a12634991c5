/*
 * Wraps an inflated station_selection_view layout, a LinearLayout whose ListView is its one bound
 * child. Both inflate overloads and inflateAndAttach lead to bind. bind finds the list and passes
 * it with the root to the private constructor, the only way an instance is made.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the station_selection_view layout: its views by id, looked up once when bound.
 */
public final class StationSelectionView implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView list;

    private StationSelectionView(@NonNull LinearLayout rootView, @NonNull ListView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StationSelectionView inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root keeps no layout params from one and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StationSelectionView inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater returns the layout root, which bind expects. The
        // parent, if any, lends only layout params, and attaching happens below by hand.
        // Requesting attachment with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.station_selection_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static StationSelectionView inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static StationSelectionView bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup so the error after a break can name this view.
            id = R.id.list;
            ListView list = ViewFinder.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // Throws ClassCastException if the view given to bind is not a LinearLayout.
            return new StationSelectionView((LinearLayout) rootView, list);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
