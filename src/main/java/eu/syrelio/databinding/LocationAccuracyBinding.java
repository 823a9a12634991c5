package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the location_accuracy layout (inflated into a parent: <merge>): its views by id, looked up once when bound.
 */
public final class LocationAccuracyBinding implements RootViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final Button dismissButton;

    private LocationAccuracyBinding(@NonNull View rootView, @NonNull Button dismissButton) {
        this.rootView = rootView;
        this.dismissButton = dismissButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent (which must not be null) and binds it there. */
    @NonNull
    public static LocationAccuracyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.location_accuracy, parent);
        return bind(parent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static LocationAccuracyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dismissButton;
            Button dismissButton = ViewFinder.findChildViewById(rootView, id);
            if (dismissButton == null) {
                break missingId;
            }

            return new LocationAccuracyBinding(rootView, dismissButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
