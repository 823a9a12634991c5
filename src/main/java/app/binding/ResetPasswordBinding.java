/*
 * Inflates the reset_password layout and binds its email EditText and submit Button under a
 * LinearLayout root. inflate creates the tree, and bind resolves both views, emailInput first,
 * before the object exists. inflateAndAttach forwards unchanged.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the reset_password layout: its views by id, looked up once when bound.
 */
public final class ResetPasswordBinding implements RootViewBinding {

    /**
     * Private, so callers reach the root only through getRoot, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final Button submitButton;

    private ResetPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText emailInput, @NonNull Button submitButton) {
        this.rootView = rootView;
        this.emailInput = emailInput;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params only. Attaching happens in the next step,
        // so the root returned here is the one passed to bind.
        View root = inflater.inflate(R.layout.reset_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ResetPasswordBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ResetPasswordBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order and id always holds the one last tried, so if both views are
        // missing only emailInput is reported.
        missingId: {
            id = R.id.emailInput;
            EditText emailInput = ViewFinder.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.submitButton;
            Button submitButton = ViewFinder.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            return new ResetPasswordBinding((LinearLayout) rootView, emailInput, submitButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        // The exception is thrown, never returned, so callers get either a fully bound object or
        // no object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
