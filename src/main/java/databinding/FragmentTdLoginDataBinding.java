/*
 * Wraps a fragment_td_login_data view tree: a button, email and password TextInputEditTexts, a
 * newsletter CheckBox and a Toolbar under a LinearLayout root. Only the three-argument inflate and
 * bind are offered, so callers always pass a parent or an explicit null; bind requires all five
 * ids before the binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.textfield.TextInputEditText;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the fragment_td_login_data layout: its views by id, looked up once when bound.
 */
public final class FragmentTdLoginDataBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final CheckBox newsletterCheckbox;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Arguments follow the field order; emailInput and passwordInput share a type, so swapping
     * them still type-checks but wires the wrong views.
     */
    private FragmentTdLoginDataBinding(@NonNull LinearLayout rootView, @NonNull Button button, @NonNull TextInputEditText emailInput, @NonNull CheckBox newsletterCheckbox, @NonNull TextInputEditText passwordInput, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.emailInput = emailInput;
        this.newsletterCheckbox = newsletterCheckbox;
        this.passwordInput = passwordInput;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTdLoginDataBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's own root comes back, letting parent supply
        // LayoutParams without adding the view yet.
        View root = inflater.inflate(R.layout.fragment_td_login_data, parent, false);
        if (attachToParent) {
            // Runs only when asked; with a null parent this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static FragmentTdLoginDataBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id first, so if passwordInput is absent, the first three lookups
        // pass and the exception names passwordInput.
        missingId: {
            id = R.id.button;
            Button button = ViewFinder.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.emailInput;
            TextInputEditText emailInput = ViewFinder.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.newsletterCheckbox;
            CheckBox newsletterCheckbox = ViewFinder.findChildViewById(rootView, id);
            if (newsletterCheckbox == null) {
                break missingId;
            }

            id = R.id.passwordInput;
            TextInputEditText passwordInput = ViewFinder.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            // toolbar is the last lookup, so an absent toolbar is reported only after the four
            // input views are found.
            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast requires a LinearLayout root.
            return new FragmentTdLoginDataBinding((LinearLayout) rootView, button, emailInput, newsletterCheckbox, passwordInput, toolbar);
        }
        // Turns the numeric id into its resource name for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
