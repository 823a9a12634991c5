/*
 * Binds the info_header layout, a LinearLayout with an icon and a text, keeping both in final
 * fields. inflate builds the tree and optionally attaches it before calling bind. bind verifies
 * the icon first and then the text, throwing with the id of the first absent one.
 */
package app.binding;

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
 * View binding for the info_header layout: its views by id, looked up once when bound.
 */
public final class InfoHeaderBinding implements RootViewBinding {

    /**
     * Holds the root bind received, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final TextView infoText;

    private InfoHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView infoIcon, @NonNull TextView infoText) {
        this.rootView = rootView;
        this.infoIcon = infoIcon;
        this.infoText = infoText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflation without a container: the root is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value this layout's root instead of parent;
        // attaching happens in the next step.
        View root = inflater.inflate(R.layout.info_header, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, or NullPointerException
            // follows.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static InfoHeaderBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static InfoHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.infoIcon;
            ImageView infoIcon = ViewFinder.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            // Looked up only if infoIcon was found; when both are absent the message names
            // infoIcon.
            id = R.id.infoText;
            TextView infoText = ViewFinder.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            // Reached only with both children found; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new InfoHeaderBinding((LinearLayout) rootView, infoIcon, infoText);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
