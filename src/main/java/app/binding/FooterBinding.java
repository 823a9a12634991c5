/*
 * Binds the map_footer layout, a LinearLayout with three buttons and a text label, into final
 * fields set once at construction. inflate produces the tree, adds it to parent only when
 * attachToParent is true, and calls bind. bind looks the four children up in declaration order and
 * throws on the first absent one, so callers of inflate or bind never receive a partly bound
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the map_footer layout: its views by id, looked up once when bound.
 */
public final class FooterBinding implements RootViewBinding {

    /**
     * Cast from the root passed to bind; getRoot exposes it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button googleButton;

    @NonNull
    public final Button facebookButton;

    @NonNull
    public final Button amazonButton;

    @NonNull
    public final TextView socialLabel;

    private FooterBinding(@NonNull LinearLayout rootView, @NonNull Button googleButton, @NonNull Button facebookButton, @NonNull Button amazonButton, @NonNull TextView socialLabel) {
        this.rootView = rootView;
        this.googleButton = googleButton;
        this.facebookButton = facebookButton;
        this.amazonButton = amazonButton;
        this.socialLabel = socialLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent supplies layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the footer root itself; attaching to
        // parent, when requested, is done by addView below.
        View root = inflater.inflate(R.layout.map_footer, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, otherwise
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static FooterBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static FooterBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so that, on failure, it names the view that was not found.
        int id;
        missingId: {
            id = R.id.googleButton;
            Button googleButton = ViewFinder.findChildViewById(rootView, id);
            if (googleButton == null) {
                break missingId;
            }

            id = R.id.facebookButton;
            Button facebookButton = ViewFinder.findChildViewById(rootView, id);
            if (facebookButton == null) {
                break missingId;
            }

            // Example: with the first two buttons present and this third button missing, the break
            // leaves id at this button's id, so the message names it and socialLabel is never
            // searched.
            id = R.id.amazonButton;
            Button amazonButton = ViewFinder.findChildViewById(rootView, id);
            if (amazonButton == null) {
                break missingId;
            }

            id = R.id.socialLabel;
            TextView socialLabel = ViewFinder.findChildViewById(rootView, id);
            if (socialLabel == null) {
                break missingId;
            }

            return new FooterBinding((LinearLayout) rootView, googleButton, facebookButton, amazonButton, socialLabel);
        }
        // getResourceName maps the failed id to its qualified name for the exception message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
