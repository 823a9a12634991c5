/*
 * Inflates the activity_confirm_phone_number layout and holds its required views: the name and
 * phone inputs, the calling-code and text labels, the terms switch, the next button, and two
 * included sub-layouts, each wrapped in its own nested binding. inflate ends in bind, which looks
 * the views up in a fixed order. It either returns a binding with every field set or throws,
 * naming the first view it could not find.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the activity_confirm_phone_number layout: its views by id, looked up once when bound.
 */
public final class ActivityConfirmPhoneNumberBinding implements RootViewBinding {

    /**
     * Kept private and reached through getRoot, typed as the LinearLayout that bind casts the root
     * to.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btNext;

    @NonNull
    public final TextInputEditText etFirstname;

    @NonNull
    public final TextInputEditText etLastname;

    @NonNull
    public final TextInputEditText etPhoneNumber;

    /**
     * Nested bindings for included layouts: their own views are reached through these objects, not
     * as fields of this class.
     */
    @NonNull
    public final IncludeSocialLoginsBinding socialLogins;

    @NonNull
    public final IncludeDividerBinding socialLoginsDivider;

    @NonNull
    public final SwitchCompat termsAgreedSwitch;

    @NonNull
    public final TextView tvCallingCode;

    @NonNull
    public final TextView tvSignIn;

    @NonNull
    public final TextView tvTerms;

    @NonNull
    public final TextInputLayout vgLastName;

    /**
     * Called only from bind, so every field is a view found under the same root.
     */
    private ActivityConfirmPhoneNumberBinding(@NonNull LinearLayout rootView, @NonNull Button btNext, @NonNull TextInputEditText etFirstname, @NonNull TextInputEditText etLastname, @NonNull TextInputEditText etPhoneNumber, @NonNull IncludeSocialLoginsBinding socialLogins, @NonNull IncludeDividerBinding socialLoginsDivider, @NonNull SwitchCompat termsAgreedSwitch, @NonNull TextView tvCallingCode, @NonNull TextView tvSignIn, @NonNull TextView tvTerms, @NonNull TextInputLayout vgLastName) {
        this.rootView = rootView;
        this.btNext = btNext;
        this.etFirstname = etFirstname;
        this.etLastname = etLastname;
        this.etPhoneNumber = etPhoneNumber;
        this.socialLogins = socialLogins;
        this.socialLoginsDivider = socialLoginsDivider;
        this.termsAgreedSwitch = termsAgreedSwitch;
        this.tvCallingCode = tvCallingCode;
        this.tvSignIn = tvSignIn;
        this.tvTerms = tvTerms;
        this.vgLastName = vgLastName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConfirmPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConfirmPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind sees the layout's own root; a given parent still
        // shapes the root's layout parameters. When attachToParent is true, parent must be
        // non-null or addView fails.
        View root = inflater.inflate(R.layout.activity_confirm_phone_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ActivityConfirmPhoneNumberBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ActivityConfirmPhoneNumberBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup, so when a break leaves the block, id names
        // the missing view. For example, if btNext and etFirstname are found but etLastname is
        // not, the message names etLastname, and the views after it are not looked up.
        missingId: {
            id = R.id.btNext;
            Button btNext = ViewFinder.findChildViewById(rootView, id);
            if (btNext == null) {
                break missingId;
            }

            id = R.id.etFirstname;
            TextInputEditText etFirstname = ViewFinder.findChildViewById(rootView, id);
            if (etFirstname == null) {
                break missingId;
            }

            id = R.id.etLastname;
            TextInputEditText etLastname = ViewFinder.findChildViewById(rootView, id);
            if (etLastname == null) {
                break missingId;
            }

            id = R.id.etPhoneNumber;
            TextInputEditText etPhoneNumber = ViewFinder.findChildViewById(rootView, id);
            if (etPhoneNumber == null) {
                break missingId;
            }

            id = R.id.socialLogins;
            // The included layout is found as a plain View and then handed to
            // IncludeSocialLoginsBinding.bind. An exception raised there is not caught here, so it
            // passes out unchanged and without this method's message.
            View socialLoginsView = ViewFinder.findChildView(rootView, id);
            if (socialLoginsView == null) {
                break missingId;
            }
            IncludeSocialLoginsBinding socialLogins = IncludeSocialLoginsBinding.bind(socialLoginsView);

            id = R.id.socialLoginsDivider;
            View socialLoginsDividerView = ViewFinder.findChildView(rootView, id);
            if (socialLoginsDividerView == null) {
                break missingId;
            }
            // The same two steps for the divider include; the nested bind runs only once the view
            // itself is present.
            IncludeDividerBinding socialLoginsDivider = IncludeDividerBinding.bind(socialLoginsDividerView);

            id = R.id.termsAgreedSwitch;
            SwitchCompat termsAgreedSwitch = ViewFinder.findChildViewById(rootView, id);
            if (termsAgreedSwitch == null) {
                break missingId;
            }

            id = R.id.tvCallingCode;
            TextView tvCallingCode = ViewFinder.findChildViewById(rootView, id);
            if (tvCallingCode == null) {
                break missingId;
            }

            id = R.id.tvSignIn;
            TextView tvSignIn = ViewFinder.findChildViewById(rootView, id);
            if (tvSignIn == null) {
                break missingId;
            }

            id = R.id.tvTerms;
            TextView tvTerms = ViewFinder.findChildViewById(rootView, id);
            if (tvTerms == null) {
                break missingId;
            }

            id = R.id.vgLastName;
            TextInputLayout vgLastName = ViewFinder.findChildViewById(rootView, id);
            if (vgLastName == null) {
                break missingId;
            }

            // Every view was found; the root cast throws ClassCastException if the layout's root
            // is not a LinearLayout.
            return new ActivityConfirmPhoneNumberBinding((LinearLayout) rootView, btNext, etFirstname, etLastname, etPhoneNumber, socialLogins, socialLoginsDivider, termsAgreedSwitch, tvCallingCode, tvSignIn, tvTerms, vgLastName);
        }
        // Reached only through a break; the NullPointerException carries the resource name of the
        // missing id.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
