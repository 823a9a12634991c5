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
 * View binding for the address_preview layout (inflated into a parent: <merge>): its views by id, looked up once when bound.
 */
public final class AddressPreviewBinding implements RootViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView city;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView title;

    private AddressPreviewBinding(@NonNull View rootView, @NonNull TextView city, @NonNull TextView description, @NonNull TextView title) {
        this.rootView = rootView;
        this.city = city;
        this.description = description;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent (which must not be null) and binds it there. */
    @NonNull
    public static AddressPreviewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.address_preview, parent);
        return bind(parent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static AddressPreviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.city;
            TextView city = ViewFinder.findChildViewById(rootView, id);
            if (city == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewFinder.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new AddressPreviewBinding(rootView, city, description, title);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
