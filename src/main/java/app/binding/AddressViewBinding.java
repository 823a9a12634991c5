package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the address_view layout (inflated into a parent: <merge>): its views by id, looked up once when bound.
 */
public final class AddressViewBinding implements RootViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView firstLine;

    @NonNull
    public final TextView secondLine;

    private AddressViewBinding(@NonNull View rootView, @NonNull TextView firstLine, @NonNull TextView secondLine) {
        this.rootView = rootView;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent (which must not be null) and binds it there. */
    @NonNull
    public static AddressViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.address_view, parent);
        return bind(parent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static AddressViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.firstLine;
            TextView firstLine = ViewFinder.findChildViewById(rootView, id);
            if (firstLine == null) {
                break missingId;
            }

            id = R.id.secondLine;
            TextView secondLine = ViewFinder.findChildViewById(rootView, id);
            if (secondLine == null) {
                break missingId;
            }

            return new AddressViewBinding(rootView, firstLine, secondLine);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
