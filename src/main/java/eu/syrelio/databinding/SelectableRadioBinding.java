/*
 * Holds the views of the selectable_radio layout: a LinearLayout root with one RadioButton, text1.
 * Each inflate overload inflates the layout and passes its root to bind, which looks text1 up once
 * and keeps it in a final field, so callers read the button without searching again.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the selectable_radio layout: its views by id, looked up once when bound.
 */
public final class SelectableRadioBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton text1;

    private SelectableRadioBinding(@NonNull LinearLayout rootView, @NonNull RadioButton text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectableRadioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectableRadioBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only for its layout parameters. Attaching is left to the
        // addView below, so bind always receives the layout's own root and not the parent.
        View root = inflater.inflate(R.layout.selectable_radio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static SelectableRadioBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static SelectableRadioBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup, so after the break it still holds the id of the view
            // that was not found.
            id = R.id.text1;
            RadioButton text1 = ViewFinder.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other view type fails here with a
            // ClassCastException.
            return new SelectableRadioBinding((LinearLayout) rootView, text1);
        }
        // Turns the numeric id into its resource name for the exception message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
