/*
 * Puts the six address_input views into a given container and binds them there rather than under a
 * root of their own. inflate adds the views to parent and then binds against parent itself, which
 * makes parent the binding's root; bind can equally be called on any view that already contains
 * the six ids. The public fields are fixed once bind has found them all.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the address_input layout (inflated into a parent: <merge>): its views by id, looked up once when bound.
 */
public final class AddressInputBinding implements RootViewBinding {

    /**
     * Typed as plain View because the root is whatever container the views were added to, not a
     * view this layout creates.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView address;

    @NonNull
    public final TextInputLayout addressLayout;

    @NonNull
    public final ImageButton clearInput;

    @NonNull
    public final TextInputEditText query;

    @NonNull
    public final TextInputLayout queryLayout;

    @NonNull
    public final TextView secondary;

    private AddressInputBinding(@NonNull View rootView, @NonNull TextView address, @NonNull TextInputLayout addressLayout, @NonNull ImageButton clearInput, @NonNull TextInputEditText query, @NonNull TextInputLayout queryLayout, @NonNull TextView secondary) {
        this.rootView = rootView;
        this.address = address;
        this.addressLayout = addressLayout;
        this.clearInput = clearInput;
        this.query = query;
        this.queryLayout = queryLayout;
        this.secondary = secondary;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the parent passed to inflate or the view passed to bind, so it may hold children
        // other than this layout's views.
        return rootView;
    }

    /** Inflates the layout into parent (which must not be null) and binds it there. */
    @NonNull
    public static AddressInputBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The explicit check fails fast with the message parent, since a merge layout cannot be
        // inflated without a container to receive its views.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent because a non-null root is given, so no
        // separate addView step is needed.
        inflater.inflate(R.layout.address_input, parent);
        // Binding against parent rather than the inflate result works because the inflated views
        // are now parent's children.
        return bind(parent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static AddressInputBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.address;
            TextView address = ViewFinder.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.addressLayout;
            TextInputLayout addressLayout = ViewFinder.findChildViewById(rootView, id);
            if (addressLayout == null) {
                break missingId;
            }

            id = R.id.clearInput;
            ImageButton clearInput = ViewFinder.findChildViewById(rootView, id);
            if (clearInput == null) {
                break missingId;
            }

            id = R.id.query;
            TextInputEditText query = ViewFinder.findChildViewById(rootView, id);
            if (query == null) {
                break missingId;
            }

            id = R.id.queryLayout;
            TextInputLayout queryLayout = ViewFinder.findChildViewById(rootView, id);
            if (queryLayout == null) {
                break missingId;
            }

            id = R.id.secondary;
            TextView secondary = ViewFinder.findChildViewById(rootView, id);
            if (secondary == null) {
                break missingId;
            }

            // No cast is made: rootView is stored as given, whatever its View subclass.
            return new AddressInputBinding(rootView, address, addressLayout, clearInput, query, queryLayout, secondary);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
