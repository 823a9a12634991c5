/*
 * Binds a large sign-in and registration form whose top view is a LinearLayout. It exposes fifty
 * views: inputs and their layouts, switches, texts, containers, buttons, and two nested section
 * bindings. inflate builds the tree and passes it to bind. bind checks thirty-four ids one by one,
 * then checks sixteen more in a loop and keeps those views in an array. The constructor casts the
 * array entries into typed fields by position, so the array order and the constructor's indexes
 * must agree. The first lookup that returns null ends bind with a NullPointerException naming that
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ResourceIds;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.syrelio.features.login.signin.FormButton;

public final class SignInFormBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FormButton submitButton;

    public final Button cancelButton;

    public final Button helpButton;

    public final TextInputEditText emailInput;

    public final TextInputEditText passwordInput;

    public final TextInputEditText nameInput;

    public final TextInputEditText phoneInput;

    public final TextInputEditText addressInput;

    public final TextInputEditText cityInput;

    public final TextInputEditText postcodeInput;

    /**
     * Not a view but a second binding built from the view found under headerSection's id, so its
     * own fields are reached through this object.
     */
    public final SignInHeaderBinding headerSection;

    /**
     * Built the same way as headerSection, from the view found under the footerSection id.
     */
    public final FooterBinding footerSection;

    public final TextView titleText;

    public final SwitchCompat rememberSwitch;

    public final SwitchCompat notifySwitch;

    public final TextView errorText;

    public final TextView hintText;

    public final TextView linkText;

    public final LinearLayout emailContainer;

    public final FrameLayout emailFrame;

    public final TextInputLayout emailLayout;

    public final TextInputLayout passwordLayout;

    public final FrameLayout passwordFrame;

    public final LinearLayout nameContainer;

    public final TextInputLayout nameLayout;

    public final TextInputLayout phoneLayout;

    public final TextInputLayout addressLayout;

    public final LinearLayout cityContainer;

    public final TextInputLayout cityLayout;

    public final LinearLayout postcodeContainer;

    public final TextInputLayout postcodeLayout;

    public final ScrollView formScroll;

    public final LinearLayout buttonContainer;

    public final LinearLayout extraContainer;

    // The sign-in and registration views that BaseSignInRegisterFragment reads.
    public final LinearLayout credentialsContainer;

    /**
     * This field and the fourteen that follow, together with credentialsContainer, are filled from
     * extraViews by index, not from their own constructor parameters.
     */
    public final TextInputEditText firstNameInput;

    public final TextInputLayout firstNameLayout;

    public final TextInputEditText lastNameInput;

    public final TextInputLayout lastNameLayout;

    public final TextInputEditText registerEmailInput;

    public final TextInputLayout registerEmailLayout;

    public final TextInputEditText registerPasswordInput;

    public final TextInputLayout registerPasswordLayout;

    public final CheckBox optInCheckbox;

    public final CheckBox termsCheckbox;

    public final Button callingCodeButton;

    public final Button switchModeButton;

    public final Button loginButton;

    public final Button forgotPasswordButton;

    public final TextView legalText;

    /**
     * extraViews must hold at least sixteen entries, ordered like extraIds in bind. A shorter
     * array throws ArrayIndexOutOfBoundsException, and a reordered one throws ClassCastException
     * or puts views in the wrong fields.
     */
    private SignInFormBinding(LinearLayout rootView, FormButton submitButton,
            Button cancelButton, Button helpButton, TextInputEditText emailInput,
            TextInputEditText passwordInput, TextInputEditText nameInput,
            TextInputEditText phoneInput, TextInputEditText addressInput,
            TextInputEditText cityInput, TextInputEditText postcodeInput,
            SignInHeaderBinding headerSection, FooterBinding footerSection, TextView titleText,
            SwitchCompat rememberSwitch, SwitchCompat notifySwitch, TextView errorText,
            TextView hintText, TextView linkText, LinearLayout emailContainer,
            FrameLayout emailFrame, TextInputLayout emailLayout,
            TextInputLayout passwordLayout, FrameLayout passwordFrame,
            LinearLayout nameContainer, TextInputLayout nameLayout,
            TextInputLayout phoneLayout, TextInputLayout addressLayout,
            LinearLayout cityContainer, TextInputLayout cityLayout,
            LinearLayout postcodeContainer, TextInputLayout postcodeLayout,
            ScrollView formScroll, LinearLayout buttonContainer,
            LinearLayout extraContainer, View[] extraViews) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.helpButton = helpButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.postcodeInput = postcodeInput;
        this.headerSection = headerSection;
        this.footerSection = footerSection;
        this.titleText = titleText;
        this.rememberSwitch = rememberSwitch;
        this.notifySwitch = notifySwitch;
        this.errorText = errorText;
        this.hintText = hintText;
        this.linkText = linkText;
        this.emailContainer = emailContainer;
        this.emailFrame = emailFrame;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.passwordFrame = passwordFrame;
        this.nameContainer = nameContainer;
        this.nameLayout = nameLayout;
        this.phoneLayout = phoneLayout;
        this.addressLayout = addressLayout;
        this.cityContainer = cityContainer;
        this.cityLayout = cityLayout;
        this.postcodeContainer = postcodeContainer;
        this.postcodeLayout = postcodeLayout;
        this.formScroll = formScroll;
        this.buttonContainer = buttonContainer;
        this.extraContainer = extraContainer;
        // The casts happen here, not in bind. A view of the wrong type under one of the sixteen
        // loop ids throws ClassCastException from the constructor after every lookup has already
        // succeeded.
        this.credentialsContainer = (LinearLayout) extraViews[0];
        this.firstNameInput = (TextInputEditText) extraViews[1];
        this.firstNameLayout = (TextInputLayout) extraViews[2];
        this.lastNameInput = (TextInputEditText) extraViews[3];
        this.lastNameLayout = (TextInputLayout) extraViews[4];
        this.registerEmailInput = (TextInputEditText) extraViews[5];
        this.registerEmailLayout = (TextInputLayout) extraViews[6];
        this.registerPasswordInput = (TextInputEditText) extraViews[7];
        this.registerPasswordLayout = (TextInputLayout) extraViews[8];
        this.optInCheckbox = (CheckBox) extraViews[9];
        this.termsCheckbox = (CheckBox) extraViews[10];
        this.callingCodeButton = (Button) extraViews[11];
        this.switchModeButton = (Button) extraViews[12];
        this.loginButton = (Button) extraViews[13];
        this.forgotPasswordButton = (Button) extraViews[14];
        // Index 15 is the last entry of extraIds, legalText, so the highest index used matches the
        // sixteen ids searched in bind.
        this.legalText = (TextView) extraViews[15];
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SignInFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false means parent only provides layout parameters, and attaching is handled by
        // the explicit addView below.
        View root = inflater.inflate(LayoutIds.signInForm, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here before any
            // binding is made.
            parent.addView(root);
        }
        return bind(root);
    }

    public static SignInFormBinding bind(View rootView) {
        // Kept outside the labeled block, and reassigned before every lookup including those in
        // the loop, so after a break it names the view that was not found.
        int id;
        // Every failed check, including one inside the loop, breaks out of this whole block and
        // skips the return. Leaving the block therefore always means a required view is absent.
        missingId: {
            id = ResourceIds.submitButton;
            // An unchecked cast: a view under this id that is not a FormButton throws
            // ClassCastException here.
            FormButton submitButton = (FormButton) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = ResourceIds.cancelButton;
            Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = ResourceIds.helpButton;
            Button helpButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (helpButton == null) {
                break missingId;
            }

            id = ResourceIds.emailInput;
            TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = ResourceIds.passwordInput;
            TextInputEditText passwordInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = ResourceIds.nameInput;
            TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = ResourceIds.phoneInput;
            TextInputEditText phoneInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = ResourceIds.addressInput;
            TextInputEditText addressInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) {
                break missingId;
            }

            id = ResourceIds.cityInput;
            TextInputEditText cityInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (cityInput == null) {
                break missingId;
            }

            id = ResourceIds.postcodeInput;
            TextInputEditText postcodeInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (postcodeInput == null) {
                break missingId;
            }

            id = ResourceIds.headerSection;
            // Kept as a plain View with no cast, because it is only handed to
            // SignInHeaderBinding.bind below.
            View headerSectionView = ViewBindings.findChildViewById(rootView, id);
            if (headerSectionView == null) {
                break missingId;
            }
            // The null check above covers only the view under headerSection's id. The views inside
            // it are left to SignInHeaderBinding.bind.
            SignInHeaderBinding headerSection = SignInHeaderBinding.bind(headerSectionView);

            id = ResourceIds.footerSection;
            View footerSectionView = ViewBindings.findChildViewById(rootView, id);
            if (footerSectionView == null) {
                break missingId;
            }
            // Same pattern as the header: this method checks only the presence of the footer view,
            // then passes it to FooterBinding.bind.
            FooterBinding footerSection = FooterBinding.bind(footerSectionView);

            id = ResourceIds.signInTitleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.rememberSwitch;
            SwitchCompat rememberSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (rememberSwitch == null) {
                break missingId;
            }

            id = ResourceIds.notifySwitch;
            SwitchCompat notifySwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (notifySwitch == null) {
                break missingId;
            }

            id = ResourceIds.errorText;
            TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = ResourceIds.hintText;
            TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = ResourceIds.linkText;
            TextView linkText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (linkText == null) {
                break missingId;
            }

            id = ResourceIds.emailContainer;
            LinearLayout emailContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (emailContainer == null) {
                break missingId;
            }

            id = ResourceIds.emailFrame;
            FrameLayout emailFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (emailFrame == null) {
                break missingId;
            }

            id = ResourceIds.emailLayout;
            TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = ResourceIds.passwordLayout;
            TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = ResourceIds.passwordFrame;
            FrameLayout passwordFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (passwordFrame == null) {
                break missingId;
            }

            id = ResourceIds.nameContainer;
            LinearLayout nameContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (nameContainer == null) {
                break missingId;
            }

            id = ResourceIds.nameLayout;
            TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            id = ResourceIds.phoneLayout;
            TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }

            id = ResourceIds.addressLayout;
            TextInputLayout addressLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (addressLayout == null) {
                break missingId;
            }

            id = ResourceIds.cityContainer;
            LinearLayout cityContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (cityContainer == null) {
                break missingId;
            }

            id = ResourceIds.cityLayout;
            TextInputLayout cityLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (cityLayout == null) {
                break missingId;
            }

            id = ResourceIds.postcodeContainer;
            LinearLayout postcodeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (postcodeContainer == null) {
                break missingId;
            }

            id = ResourceIds.postcodeLayout;
            TextInputLayout postcodeLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (postcodeLayout == null) {
                break missingId;
            }

            id = ResourceIds.formScroll;
            // Found among the root's descendants like every other view, so the form's ScrollView
            // sits inside the LinearLayout root rather than being the root.
            ScrollView formScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (formScroll == null) {
                break missingId;
            }

            id = ResourceIds.buttonContainer;
            LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = ResourceIds.extraContainer;
            LinearLayout extraContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (extraContainer == null) {
                break missingId;
            }

            // Position k here must match index k in the constructor. For example, entry 9 is
            // optInCheckbox and the constructor casts extraViews[9] to CheckBox, so inserting an
            // id earlier in this list shifts every later view into the wrong field.
            int[] extraIds = {ResourceIds.credentialsContainer, ResourceIds.firstNameInput, ResourceIds.firstNameLayout, ResourceIds.lastNameInput, ResourceIds.lastNameLayout, ResourceIds.registerEmailInput, ResourceIds.registerEmailLayout, ResourceIds.registerPasswordInput, ResourceIds.registerPasswordLayout, ResourceIds.optInCheckbox, ResourceIds.termsCheckbox, ResourceIds.callingCodeButton, ResourceIds.switchModeButton, ResourceIds.loginButton, ResourceIds.forgotPasswordButton, ResourceIds.legalText};
            // Sized from extraIds, so its length follows the id list; the constructor still reads
            // fixed indexes 0 to 15.
            View[] extraViews = new View[extraIds.length];
            for (int k = 0; k < extraIds.length; k++) {
                // id is updated before each lookup, so a null at position k leaves id equal to
                // extraIds[k] for the message after the block.
                id = extraIds[k];
                extraViews[k] = ViewBindings.findChildViewById(rootView, id);
                if (extraViews[k] == null) {
                    // This break targets the missingId label and leaves both the loop and the
                    // whole block. No later ids are checked and no binding is returned.
                    break missingId;
                }
            }

            // The root is cast to LinearLayout only after all fifty lookups succeed. A
            // non-LinearLayout root is reported as a ClassCastException, not as a missing view.
            return new SignInFormBinding((LinearLayout) rootView, submitButton, cancelButton,
                    helpButton, emailInput, passwordInput, nameInput, phoneInput, addressInput,
                    cityInput, postcodeInput, headerSection, footerSection, titleText,
                    rememberSwitch, notifySwitch, errorText, hintText, linkText, emailContainer,
                    emailFrame, emailLayout, passwordLayout, passwordFrame, nameContainer,
                    nameLayout, phoneLayout, addressLayout, cityContainer, cityLayout,
                    postcodeContainer, postcodeLayout, formScroll, buttonContainer, extraContainer,
                    extraViews);
        }
        // Uses the id that broke the block. If the loop stopped at entry 12, this is
        // ResourceIds.switchModeButton, and getResourceName gives its full name in the form
        // package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
