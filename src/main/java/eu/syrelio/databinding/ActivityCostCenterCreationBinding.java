/*
 * Inflates the activity_cost_center_creation layout and holds its four required views: the name
 * and description inputs, the save button and a progress bar. inflate ends in bind, which looks
 * the views up in a fixed order under the LinearLayout root. It either returns a binding with
 * every field set or throws, naming the first view it could not find, so callers need no null
 * checks on the fields.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the activity_cost_center_creation layout: its views by id, looked up once when bound.
 */
public final class ActivityCostCenterCreationBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button actionSave;

    @NonNull
    public final EditText description;

    @NonNull
    public final EditText name;

    @NonNull
    public final ProgressBar progress;

    private ActivityCostCenterCreationBinding(@NonNull LinearLayout rootView, @NonNull Button actionSave, @NonNull EditText description, @NonNull EditText name, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.actionSave = actionSave;
        this.description = description;
        this.name = name;
        this.progress = progress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCostCenterCreationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCostCenterCreationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind sees the layout's own root; a given parent still
        // shapes the root's layout parameters. When attachToParent is true, parent must be
        // non-null or addView fails.
        View root = inflater.inflate(R.layout.activity_cost_center_creation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ActivityCostCenterCreationBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ActivityCostCenterCreationBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so a break leaves id at the missing view. If actionSave
        // and description are found but name is not, id stays R.id.name, the progress bar is not
        // looked up, and the message below names name.
        missingId: {
            id = R.id.actionSave;
            Button actionSave = ViewFinder.findChildViewById(rootView, id);
            if (actionSave == null) {
                break missingId;
            }

            id = R.id.description;
            EditText description = ViewFinder.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.name;
            EditText name = ViewFinder.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewFinder.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityCostCenterCreationBinding((LinearLayout) rootView, actionSave, description, name, progress);
        }
        // Reached only through a break; the NullPointerException carries the resource name of the
        // missing id.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
