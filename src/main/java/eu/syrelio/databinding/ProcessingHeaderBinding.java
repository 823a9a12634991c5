package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the processing_header layout (inflated into a parent: <merge>): its views by id, looked up once when bound.
 */
public final class ProcessingHeaderBinding implements RootViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView car;

    private ProcessingHeaderBinding(@NonNull View rootView, @NonNull ImageView car) {
        this.rootView = rootView;
        this.car = car;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent (which must not be null) and binds it there. */
    @NonNull
    public static ProcessingHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.processing_header, parent);
        return bind(parent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ProcessingHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.car;
            ImageView car = ViewFinder.findChildViewById(rootView, id);
            if (car == null) {
                break missingId;
            }

            return new ProcessingHeaderBinding(rootView, car);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
