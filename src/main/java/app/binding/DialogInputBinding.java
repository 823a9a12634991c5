/*
 * Wraps the dialog_input layout, whose root is a LinearLayout holding an editable field and a
 * message text, in an object with final references to both. inflate creates the tree and
 * optionally adds it to a parent before calling bind. bind verifies both children in order and
 * throws, naming the first one it cannot find.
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
 * View binding for the dialog_input layout: its views by id, looked up once when bound.
 */
public final class DialogInputBinding implements RootViewBinding {

    /**
     * Set from the view bind receives after casting it to LinearLayout; getRoot returns it
     * unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText inputText;

    @NonNull
    public final TextView messageText;

    private DialogInputBinding(@NonNull LinearLayout rootView, @NonNull EditText inputText, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.inputText = inputText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the layout detached; the caller is responsible for placing getRoot in a view
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's own root; parent, when
        // given, only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_input, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static DialogInputBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static DialogInputBinding bind(@NonNull View rootView) {
        // Tracks which id is being checked, so that after a break it identifies the missing view.
        int id;
        missingId: {
            id = R.id.inputText;
            EditText inputText = ViewFinder.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            // Checked only after inputText is found, so if both are missing the error names
            // inputText.
            id = R.id.messageText;
            TextView messageText = ViewFinder.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // Both lookups succeeded; the root cast throws ClassCastException if the layout root
            // is not a LinearLayout.
            return new DialogInputBinding((LinearLayout) rootView, inputText, messageText);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
