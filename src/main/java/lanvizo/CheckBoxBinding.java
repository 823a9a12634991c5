package lanvizo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the check_box_form_item layout: its views by id, looked up once when bound.
 */
public final class CheckBoxBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton actionReset;

    @NonNull
    public final CheckBox button;

    private CheckBoxBinding(@NonNull LinearLayout rootView, @NonNull ImageButton actionReset, @NonNull CheckBox button) {
        this.rootView = rootView;
        this.actionReset = actionReset;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckBoxBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.check_box_form_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static CheckBoxBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static CheckBoxBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.actionReset;
            ImageButton actionReset = ViewFinder.findChildViewById(rootView, id);
            if (actionReset == null) {
                break missingId;
            }

            id = R.id.button;
            CheckBox button = ViewFinder.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            return new CheckBoxBinding((LinearLayout) rootView, actionReset, button);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
