/*
 * Binds the dialog_list_with_custom_message layout: a confirm button, a reason list, and a text
 * field with its wrapping layout, all under a LinearLayout root. Each inflate path inflates
 * without attaching, optionally calls addView, and hands the root to bind. bind resolves all four
 * views in a fixed order and stops at the first absent one.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.annotation.NonNull;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the dialog_list_with_custom_message layout: its views by id, looked up once when bound.
 */
public final class DialogListWithCustomMessageBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button confirmButton;

    /**
     * The edit text and its TextInputLayout are stored as separate fields from separate lookups,
     * so code touching the text and code touching the layout's own state each use their own field.
     */
    @NonNull
    public final TextInputEditText customMessage;

    @NonNull
    public final TextInputLayout customMessageLayout;

    @NonNull
    public final ListView reasonList;

    private DialogListWithCustomMessageBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton, @NonNull TextInputEditText customMessage, @NonNull TextInputLayout customMessageLayout, @NonNull ListView reasonList) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.customMessage = customMessage;
        this.customMessageLayout = customMessageLayout;
        this.reasonList = reasonList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogListWithCustomMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false); the root comes back detached, for example
        // for a dialog to host.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogListWithCustomMessageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the return value is the layout root and a non-null
        // parent only supplies layout params; attaching is done by addView.
        View root = inflater.inflate(R.layout.dialog_list_with_custom_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static DialogListWithCustomMessageBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static DialogListWithCustomMessageBinding bind(@NonNull View rootView) {
        // Checks run in the order confirmButton, customMessage, customMessageLayout, reasonList,
        // and id is set before each one. If customMessage and reasonList are both absent, the
        // exception names customMessage only, because the first break ends the block.
        int id;
        missingId: {
            id = R.id.confirmButton;
            Button confirmButton = ViewFinder.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.customMessage;
            TextInputEditText customMessage = ViewFinder.findChildViewById(rootView, id);
            if (customMessage == null) {
                break missingId;
            }

            id = R.id.customMessageLayout;
            TextInputLayout customMessageLayout = ViewFinder.findChildViewById(rootView, id);
            if (customMessageLayout == null) {
                break missingId;
            }

            id = R.id.reasonList;
            ListView reasonList = ViewFinder.findChildViewById(rootView, id);
            if (reasonList == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the root must be a LinearLayout or the
            // cast throws ClassCastException.
            return new DialogListWithCustomMessageBinding((LinearLayout) rootView, confirmButton, customMessage, customMessageLayout, reasonList);
        }
        // getResourceName converts the int id into a readable resource name for the message; an id
        // these resources lack would throw Resources.NotFoundException instead.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
