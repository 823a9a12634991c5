/*
 * Gives typed access to the single EditText of the dialog_text_input layout, whose root is a
 * FrameLayout. The inflate overloads create the view tree, attach it to a parent only on request,
 * and delegate to bind, which looks up the one required child and throws if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the dialog_text_input layout: its views by id, looked up once when bound.
 */
public final class DialogTextInputBinding implements RootViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EditText input;

    private DialogTextInputBinding(@NonNull FrameLayout rootView, @NonNull EditText input) {
        this.rootView = rootView;
        this.input = input;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching, so the root has no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false even when a parent is given, so the returned root is
        // this layout's FrameLayout rather than the parent.
        View root = inflater.inflate(R.layout.dialog_text_input, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static DialogTextInputBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static DialogTextInputBinding bind(@NonNull View rootView) {
        int id;
        // With only one required view the labeled block has a single exit: the break when input is
        // null, after which id is R.id.input and the exception names it.
        missingId: {
            id = R.id.input;
            EditText input = ViewFinder.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root view is not a FrameLayout.
            return new DialogTextInputBinding((FrameLayout) rootView, input);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
