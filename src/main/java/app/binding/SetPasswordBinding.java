/*
 * Inflates the set_password layout and binds two TextInputLayout and TextInputEditText pairs, for
 * the new and the repeated password, plus an info TextView, under a LinearLayout root. Every path
 * to an instance passes through bind, which resolves the five views in order and constructs the
 * binding only when none is missing. The hint fields are the Material TextInputLayout containers
 * and the input fields are the TextInputEditText views typed into.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the set_password layout: its views by id, looked up once when bound.
 */
public final class SetPasswordBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputLayout newPasswordHint;

    @NonNull
    public final TextInputEditText newPasswordInput;

    @NonNull
    public final TextView passwordInfo;

    @NonNull
    public final TextInputLayout repeatPasswordHint;

    @NonNull
    public final TextInputEditText repeatPasswordInput;

    private SetPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout newPasswordHint, @NonNull TextInputEditText newPasswordInput, @NonNull TextView passwordInfo, @NonNull TextInputLayout repeatPasswordHint, @NonNull TextInputEditText repeatPasswordInput) {
        this.rootView = rootView;
        this.newPasswordHint = newPasswordHint;
        this.newPasswordInput = newPasswordInput;
        this.passwordInfo = passwordInfo;
        this.repeatPasswordHint = repeatPasswordHint;
        this.repeatPasswordInput = repeatPasswordInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root keeps no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to addView so that bind receives this layout's root rather than
        // the parent; a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.set_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static SetPasswordBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static SetPasswordBinding bind(@NonNull View rootView) {
        int id;
        // Order matters only for reporting: the first missing view among the five, starting with
        // newPasswordHint, is the one named.
        missingId: {
            id = R.id.newPasswordHint;
            TextInputLayout newPasswordHint = ViewFinder.findChildViewById(rootView, id);
            if (newPasswordHint == null) {
                break missingId;
            }

            id = R.id.newPasswordInput;
            TextInputEditText newPasswordInput = ViewFinder.findChildViewById(rootView, id);
            if (newPasswordInput == null) {
                break missingId;
            }

            id = R.id.passwordInfo;
            TextView passwordInfo = ViewFinder.findChildViewById(rootView, id);
            if (passwordInfo == null) {
                break missingId;
            }

            id = R.id.repeatPasswordHint;
            TextInputLayout repeatPasswordHint = ViewFinder.findChildViewById(rootView, id);
            if (repeatPasswordHint == null) {
                break missingId;
            }

            id = R.id.repeatPasswordInput;
            // Last lookup. If only repeatPasswordInput is absent, the four views already found are
            // dropped and the message names the repeatPasswordInput id.
            TextInputEditText repeatPasswordInput = ViewFinder.findChildViewById(rootView, id);
            if (repeatPasswordInput == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout.
            return new SetPasswordBinding((LinearLayout) rootView, newPasswordHint, newPasswordInput, passwordInfo, repeatPasswordHint, repeatPasswordInput);
        }
        // Resolved through the root's resources, so the message carries the readable name instead
        // of the bare number.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
