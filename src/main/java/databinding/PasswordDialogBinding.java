/*
 * Holds the errorMessage text, a Material TextInputEditText for the password and a
 * CircularProgressIndicator from one inflated password_dialog layout under a LinearLayout root.
 * inflate creates and optionally attaches the tree, then bind resolves the three ids in that order
 * and returns a binding only if all three exist. The binding stores references only; it reads no
 * text and changes no visibility itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the password_dialog layout: its views by id, looked up once when bound.
 */
public final class PasswordDialogBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView errorMessage;

    /**
     * Its text is read through this field directly; the binding keeps no copy of it.
     */
    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    private PasswordDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView errorMessage, @NonNull TextInputEditText passwordInput, @NonNull CircularProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.errorMessage = errorMessage;
        this.passwordInput = passwordInput;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The root stays detached, and its XML layout_ attributes are dropped because no parent is
        // given.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.password_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static PasswordDialogBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static PasswordDialogBinding bind(@NonNull View rootView) {
        // Written before each of the three lookups; on failure it identifies exactly one id, the
        // first absent one.
        int id;
        missingId: {
            id = R.id.errorMessage;
            TextView errorMessage = ViewFinder.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.passwordInput;
            TextInputEditText passwordInput = ViewFinder.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.progressIndicator;
            // Last of the three lookups; reaching it means errorMessage and passwordInput were
            // both found.
            CircularProgressIndicator progressIndicator = ViewFinder.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            return new PasswordDialogBinding((LinearLayout) rootView, errorMessage, passwordInput, progressIndicator);
        }
        String missingName = rootView.getResources().getResourceName(id);
        // A NullPointerException carrying the resource name, e.g. one ending in id/passwordInput
        // when the error text exists but the input does not.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
