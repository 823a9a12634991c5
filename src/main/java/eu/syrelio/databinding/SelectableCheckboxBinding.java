/*
 * Binds the selectable checkbox layout: a LinearLayout root with a single CheckBox under
 * R.id.text1. bind is the one place the lookup happens. inflate only creates the views and
 * optionally adds them to a parent before handing the root over.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the selectable_checkbox layout: its views by id, looked up once when bound.
 */
public final class SelectableCheckboxBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox text1;

    private SelectableCheckboxBinding(@NonNull LinearLayout rootView, @NonNull CheckBox text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectableCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectableCheckboxBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so root is the layout's own root and not the parent. A
        // non-null parent only lends layout params.
        View root = inflater.inflate(R.layout.selectable_checkbox, parent, false);
        // Requires a non-null parent when true, otherwise addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static SelectableCheckboxBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static SelectableCheckboxBinding bind(@NonNull View rootView) {
        int id;
        // A null result breaks to the throw below, where id still names R.id.text1.
        missingId: {
            id = R.id.text1;
            CheckBox text1 = ViewFinder.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            // The cast needs a LinearLayout root; any other root throws ClassCastException.
            return new SelectableCheckboxBinding((LinearLayout) rootView, text1);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
