/*
 * Inflates the sign_in_header layout and binds its divider, a plain View, under a LinearLayout
 * root. inflate builds the tree and hands it to bind, which fails if the divider is absent.
 * Callers then reach the root through getRoot and the divider through its field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the sign_in_header layout: its views by id, looked up once when bound.
 */
public final class SignInHeaderBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    private SignInHeaderBinding(@NonNull LinearLayout rootView, @NonNull View divider) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignInHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignInHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only shapes the root's layout params here; attachment follows in the
        // next step when requested.
        View root = inflater.inflate(R.layout.sign_in_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static SignInHeaderBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static SignInHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With one lookup, the id can only be the divider's when the error path runs.
            id = R.id.divider;
            View divider = ViewFinder.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Requires a LinearLayout root; another root type fails at this cast.
            return new SignInHeaderBinding((LinearLayout) rootView, divider);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
