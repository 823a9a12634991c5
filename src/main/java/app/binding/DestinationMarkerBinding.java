package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the destination_marker layout: its views by id, looked up once when bound.
 */
public final class DestinationMarkerBinding implements RootViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout addressCard;

    private DestinationMarkerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout addressCard) {
        this.rootView = rootView;
        this.addressCard = addressCard;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DestinationMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DestinationMarkerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.destination_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static DestinationMarkerBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static DestinationMarkerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.addressCard;
            LinearLayout addressCard = ViewFinder.findChildViewById(rootView, id);
            if (addressCard == null) {
                break missingId;
            }

            return new DestinationMarkerBinding((FrameLayout) rootView, addressCard);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
