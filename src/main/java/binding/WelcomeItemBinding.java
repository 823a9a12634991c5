/*
 * Binds the welcome_item layout. inflate inflates it and passes the root to bind, which finds the
 * two required child views by id, b first and then c. It returns them in a new binding or throws,
 * naming the first id not found.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the welcome_item layout: its views by id, looked up once when bound.
 */
public final class WelcomeItemBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView b;

    @NonNull
    public final TextView c;

    private WelcomeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView b, @NonNull TextView c) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WelcomeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelcomeItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the root take layout parameters from
        // parent. attachToParent true needs a non-null parent, since addView is then called on it.
        View root = inflater.inflate(R.layout.welcome_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static WelcomeItemBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static WelcomeItemBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it holds the id whose view was missing.
        int id;
        missingId: {
            id = R.id.b;
            ImageView b = ViewFinder.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            id = R.id.c;
            TextView c = ViewFinder.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }

            // Casting the root requires the layout's root to be a LinearLayout; otherwise this
            // throws ClassCastException.
            return new WelcomeItemBinding((LinearLayout) rootView, b, c);
        }
        // Resolving the id to its resource name makes the failure message readable.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
