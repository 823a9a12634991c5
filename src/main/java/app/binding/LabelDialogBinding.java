/*
 * Exposes the label_dialog layout's LinearLayout root, its TextView at descriptionText and its
 * EditText at labelInput. Inflation in any overload leads to bind, which searches descriptionText
 * first and labelInput second and keeps both in final fields once found. The first id not found is
 * named in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the label_dialog layout: its views by id, looked up once when bound.
 */
public final class LabelDialogBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final EditText labelInput;

    /**
     * Private, so instances come only from bind, after both views have been found.
     */
    private LabelDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionText, @NonNull EditText labelInput) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.labelInput = labelInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LabelDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LabelDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false, since a true flag would make inflate return
        // parent and bind would then be handed the wrong view. The flag is applied by hand with
        // addView.
        View root = inflater.inflate(R.layout.label_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static LabelDialogBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static LabelDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.descriptionText;
            TextView descriptionText = ViewFinder.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // If both views are missing, the break at descriptionText comes first and labelInput
            // is never searched, so only descriptionText appears in the message.
            id = R.id.labelInput;
            EditText labelInput = ViewFinder.findChildViewById(rootView, id);
            if (labelInput == null) {
                break missingId;
            }

            return new LabelDialogBinding((LinearLayout) rootView, descriptionText, labelInput);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
