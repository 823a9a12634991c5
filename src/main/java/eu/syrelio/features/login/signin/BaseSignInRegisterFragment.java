/*
 * Drives a sign-in form and a registration form that share one layout; the subclass's fragment
 * type picks which one is built. Each time the view is created, setupFragment reads branding and
 * arguments, shows the available social buttons, creates the sign-up presenter, builds the chosen
 * form and subscribes to the calling-code and phone-format streams. Field validators are kept per
 * layout id and merged into Boolean streams that enable the login button or mark the submit button
 * valid. Submits go to SignUpActions or to a UserDataPresenter. Their callbacks end in
 * finishOrOpenHome, which returns RESULT_OK to a calling activity or opens the maps screen as a
 * new task. Subscriptions are replaced on each setup and disposed in onDestroyView.
 */
package eu.syrelio.features.login.signin;

import streams.RxCombiners;

import app.signup.SignUpActions;
import app.signup.SocialSignUpView;
import app.signup.SignUpPresenter;
import app.signup.LegalTextBuilder;
import app.signup.SignUpDataHandler;
import app.signup.SignUpResultListener;

import login.facebook.SocialLoginView;

import app.validation.EmailValidator;
import app.validation.LengthValidator;
import app.validation.PasswordValidator;
import app.validation.TextInputValidator;
import app.validation.ValidationState;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.binding.SignInFormBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.syrelio.App;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.order.UserStatus;
import eu.syrelio.api.model.signup.UserBasicData;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.user.User;
import eu.syrelio.api.model.user.UserPhoneNumber;
import eu.syrelio.common.brandingconfig.BrandingData;
import eu.syrelio.features.callingcodeselection.CallingCodeSelectionContract;
import eu.syrelio.features.login.password.reset.ResetPasswordActivity;
import eu.syrelio.features.maps.MapsActivity;

import app.analytics.Analytics;
import app.analytics.AnalyticsCategory;
import app.delegate.ViewBindingDelegate;
import app.branding2.AdjustAction;
import app.branding2.BrandingRepository;
import app.callingcode.CallingCode;
import app.core.AppComponents;
import app.core.Strings;
import app.country.Alpha2CountryCode;
import app.country.CountryCode;
import app.di.AppComponent;
import app.dialog.Dialogs;
import app.dialog.ErrorAlerts;
import app.dialog.ProgressDialogHelper;
import form.RegistrationFormStore;
import app.keyboard.KeyboardUtils;
import kotlin.Unit;
import loading.LoadingView;
import app.signin.LoginView;
import app.delegate.CountryKt;
import app.log.Logger;
import app.phone.format.CallingCodeState;
import app.phone.format.DescriptionTextKt;
import app.locale.Preferences;
import rxview.ViewEventsKt;
import com.jakewharton.rxbinding3.widget.RxCompoundButton;
import callingcode.CallingCodeSelectionResult;
import userdata.UserDataPresenter;
import app.delegate.TextKt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements the social-login, login, loading, sign-up and result-listener views, so presenters
 * and the social login manager call back into this fragment; getFragmentType is its only abstract
 * member.
 */
public abstract class BaseSignInRegisterFragment extends Fragment implements SocialLoginView, LoginView, LoadingView, SocialSignUpView, SignUpResultListener {

    /**
     * Created in setupFragment on every view creation; the login and register click listeners call
     * it.
     */
    private SignUpActions signUpActions;
    /**
     * Obtained in onCreate, before any view exists; it holds the detected and selected calling
     * code that the calling code button, the submit state and the registered phone number all
     * read.
     */
    private CallingCodeViewModel component;
    /**
     * Inflated in onCreateView; listeners and presenter callbacks reach the views through get().
     */
    protected ViewBindingDelegate<SignInFormBinding> bindingHolder = ViewBindingDelegate.create(
            (inflater, parent, attachToParent) -> SignInFormBinding.inflate((LayoutInflater) inflater, (ViewGroup) parent,
                    (Boolean) attachToParent),
            this);
    /**
     * Social account data from the "userData" argument or from showUserData; when non-null,
     * registration completes that social account and the social section is hidden.
     */
    private UserBasicData userBasicData;
    private boolean isPayment;
    /**
     * Set in setupFragment only when arguments exist; true when the "userData" argument was
     * non-null at that point.
     */
    private boolean hasUserData;
    private boolean isProfileCompletion;
    private BrandingData branding;
    /**
     * Set by onRegistrationSuccess when mobile verification is on, so a later submit stores the
     * data through UserDataPresenter instead of signing up again.
     */
    private boolean isRegistered;
    private boolean isSocialLoginCompletion;
    private SocialLoginManager socialLoginManager;
    private ProgressDialogHelper progressDialog;
    private SignUpDataHandler signUpDataHandler;
    /**
     * Only filled when profile completion or payment is requested and a user is logged in;
     * otherwise it stays null.
     */
    private User currentUser;
    /**
     * Shared store that saveFormState writes on every submit-state emission and prefillFields
     * reads back, so typed registration values survive the view being recreated.
     */
    private RegistrationFormStore formStore;
    /**
     * Each subscription starts disposed, so the dispose() that runs before a replacement is
     * harmless on the first setup.
     */
    private Disposable validityDisposable = Disposables.disposed();
    private Disposable focusDisposable = Disposables.disposed();
    private Disposable callingCodeDisposable = Disposables.disposed();
    private Disposable phoneFormatDisposable = Disposables.disposed();

    /**
     * Registered as a field initializer, so the launcher exists before the fragment is created,
     * which registerForActivityResult requires; results arrive in onPhoneSelected.
     */
    private final ActivityResultLauncher callingCodeLauncher = registerForActivityResult(CallingCodeSelectionContract.INSTANCE,
            this::onPhoneSelected);

    /**
     * Keyed by TextInputLayout id; registerValidator fills it, combineValidity and validateAll
     * read it, and showUserData clears it before the register form is rebuilt.
     */
    private Map<Integer, TextInputValidator> validators = new HashMap<>();
    private View.OnClickListener forgotPasswordClickListener = this::onForgotPassword;
    /**
     * Sends the sign-in email and password as typed; the login button is only enabled while the
     * combined email and password validity is true.
     */
    private View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SignInFormBinding binding = bindingHolder.get();
            String email = binding.emailInput.getText().toString();
            String password = binding.passwordInput.getText().toString();
            signUpActions.signIn(email, password);
        }
    };

    private View.OnClickListener switchModeClickListener = this::onSwitchMode;

    /**
     * Builds a UserData from the registration form and either stores it or signs the user up.
     */
    private View.OnClickListener registerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SignInFormBinding binding = bindingHolder.get();
            UserData user = new UserData();
            user.setFirstName(binding.firstNameInput.getText().toString());
            user.setLastName(binding.lastNameInput.getText().toString());

            // A calling code must be known here; without one the click throws instead of sending a
            // number without its code.
            final CallingCode callingCode = component.getDetectedCallingCodeInfo();
            if (callingCode == null) {
                throw new IllegalStateException("No calling code is selected");
            }

            final String phoneNumber = binding.phoneInput.getText().toString();
            // normalizeNumber drops formatting characters, so "0151 234-567" is sent as
            // "0151234567".
            String normalizedNumber = PhoneNumberUtils.normalizeNumber(phoneNumber);
            user.setUserPhoneNumber(new UserPhoneNumber(callingCode.getValue(), normalizedNumber));

            // An empty registration email falls back to the sign-in email.
            String registerEmail = binding.registerEmailInput.getText().toString();
            String email = binding.emailInput.getText().toString();
            user.setEmail(TextUtils.isEmpty(registerEmail) ? email : registerEmail);

            // An empty registration password falls back to the sign-in password.
            String registerPassword = binding.registerPasswordInput.getText().toString();
            String password = binding.passwordInput.getText().toString();
            user.setPassword(TextUtils.isEmpty(registerPassword) ? password : registerPassword );

            user.setNewsletter(binding.optInCheckbox.isChecked());

            // The value passed on as socialProviderName is the social account data's token; it
            // stays null when there is no social account data.
            String socialProviderName = null;
            if (userBasicData != null) {
                if(userBasicData.getSocialMediaAccountData() !=null){
                    socialProviderName = userBasicData.getSocialMediaAccountData().getSocialMediaToken();
                    user.setSocialMediaAccountData(userBasicData.getSocialMediaAccountData());
                }
                user.setSocialUserId(userBasicData.getSocialUserId());
            }

            // Disabled until a result callback (onRegistrationSuccess, onSignUpSuccess, showError
            // or showGenericError) enables it again, so double clicks don't send twice.
            binding.submitButton.setEnabled(false);
            // Profile completion, payment and an already registered user only store the data,
            // through a UserDataPresenter built from the logged-in user's component on each click;
            // every other case signs up.
            if (isProfileCompletion || isPayment || isRegistered) {
                user.setSocialLogin(true);
                injection.AppComponent injectComponent = App.getInstance().userManager.getInjectionComponent();
                Preferences localeProvider = injectComponent.getLocaleProvider();
                signUpDataHandler = new UserDataPresenter(BaseSignInRegisterFragment.this, injectComponent.getApiService(), injectComponent.getLogger(), localeProvider);
                signUpDataHandler.showUserData(user);
            } else {
                signUpActions.signUpWithSocialAccount(user, socialProviderName);
            }
        }
    };

    public BaseSignInRegisterFragment() {
    }

    /**
     * An empty or null message falls back to the generic Facebook failure text; the shown message
     * is also tracked as the event label.
     */
    public void onFacebookError(String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = getString(Strings.facebook_login_failed);
        }
        Dialogs.showCancelable(getContext(), getString(Strings.error_title), errorMessage, null);
        Analytics.trackEventWithLabel(AnalyticsCategory.SOCIAL_LOGIN, "FACEBOOK_ERROR", errorMessage);
    }

    /**
     * Without mobile verification the flow ends at once. With it, the phone number is handed to
     * the phone number holder, except when the fragment got user data whose condition is not
     * PHONE_NUMBER_VERIFIED. For example, social data with a null condition skips the holder,
     * while a plain registration without user data always sets it.
     */
    @Override
    public void onRegistrationSuccess(final UserData data) {
        bindingHolder.get().submitButton.setEnabled(true);
        if(!branding.getVerifyMobileNumber()) {
            finishOrOpenHome();
            return;
        }
        isRegistered =true;
        if(hasUserData){
            if(userBasicData !=null && userBasicData.getCondition() !=null && userBasicData.getCondition() ==UserStatus.PHONE_NUMBER_VERIFIED) {
                AppComponents.getAppComponent(requireContext()).getPhoneNumberHolder().setPhoneNumber(data.getUserPhoneNumber().getFormattedNumber());
            }
        }else{
            AppComponents.getAppComponent(requireContext()).getPhoneNumberHolder().setPhoneNumber(data.getUserPhoneNumber().getFormattedNumber());
        }
        finishOrOpenHome();
    }

    /**
     * Passes only true focus events, so just gaining focus leads to a scroll.
     */
    private static boolean emailFilter(Boolean it) {
        return it;
    }

    /**
     * Ignores the event value and maps it to the field it came from.
     */
    private TextInputEditText getEmailInput(Boolean it) {
        return bindingHolder.get().emailInput;
    }

    private static boolean passwordFilter(Boolean it) {
        return it;
    }

    private TextInputEditText getPasswordInput(Boolean it) {
        return bindingHolder.get().passwordInput;
    }

    /**
     * Adds a ScrollToFieldListener to the scroll view's layout changes instead of scrolling at
     * once.
     */
    private void scrollToField(TextInputEditText field) {
        bindingHolder.get().formScroll.addOnLayoutChangeListener(new ScrollToFieldListener(this, field));
    }

    /**
     * Used only in login mode; register mode drives the submit button through setSubmitValid.
     */
    private void setSubmitEnabled(Boolean it) {
        bindingHolder.get().loginButton.setEnabled(it);
    }

    /**
     * The send action is consumed even while the login button is disabled; the keyboard is hidden
     * and login clicked only when it is enabled.
     */
    private boolean onEditorDone(TextView v, int actionId, KeyEvent event) {
        // 4 is the IME "send" action
        if (actionId != 4) {
            return false;
        } else {
            SignInFormBinding binding = bindingHolder.get();
            if (binding.loginButton.isEnabled()) {
                KeyboardUtils.hide(v);
                binding.loginButton.callOnClick();
            }
            return true;
        }
    }

    /**
     * Runs on every submit-state emission, so the form store follows each change to fields, terms
     * checkbox or calling code.
     */
    private void onFieldsChanged(Boolean it) {
        this.saveFormState();
    }

    private void setSubmitValid(Boolean it) {
        bindingHolder.get().submitButton.setValid(it);
    }

    /**
     * formatDescription picks the hint, selected or unavailable text according to the calling code
     * state.
     */
    private void showLinks(CallingCodeState state) {
        TextView callingCodeButton = bindingHolder.get().callingCodeButton;
        callingCodeButton.setText(DescriptionTextKt.formatDescription(state,
                callingCodeButton.getContext(),
                Strings.calling_code_hint,
                Strings.calling_code_selected,
                Strings.calling_code_unavailable));
    }

    /**
     * Exceptions thrown by the action are printed and not passed on; dialog and which are not
     * used.
     */
    private static void runAction(Action action, DialogInterface dialog, int which) {
        try {
            action.run();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Compares by identity with the single ValidState instance.
     */
    private static Boolean isValidState(ValidationState state) {
        return state == ValidationState.ValidState.INSTANCE;
    }

    @Override public void onUserDataStored(UserData data) {
    }

    /**
     * Used when there is no caller to return to: a non-fatal exception is recorded, the maps
     * screen starts as a fresh task, and finishAffinity closes this activity's affinity.
     */
    private void openMapsActivity(FragmentActivity activity) {
        FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("No calling activity detected"));
        Intent mapsIntent = MapsActivity.newIntent(activity);
        mapsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(mapsIntent);
        activity.finishAffinity();
    }

    /**
     * Empty or null stored text leaves the field untouched; otherwise the cursor is placed at the
     * end.
     */
    private void prefillField(String text, EditText editText) {
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
            editText.setSelection(editText.getText().length());
        }

    }

    /**
     * Stored email and password go into the registration fields, not the sign-in fields.
     */
    private void prefillFields(SignInFormBinding binding) {
        this.prefillField(formStore.getFirstName(), binding.firstNameInput);
        this.prefillField(formStore.getLastName(), binding.lastNameInput);
        this.prefillField(formStore.getPhoneNumber(), binding.phoneInput);
        this.prefillField(formStore.getEmail(), binding.registerEmailInput);
        this.prefillField(formStore.getPassword(), binding.registerPasswordInput);
    }

    /**
     * Both forms call this, so first name, last name and phone always have a validator, even when
     * hidden in login mode.
     */
    private void attachValidators(SignInFormBinding binding) {
        this.registerValidator(binding.firstNameLayout, new LengthValidator(binding.firstNameLayout, 1));
        this.registerValidator(binding.lastNameLayout, new LengthValidator(binding.lastNameLayout, 1));
        this.registerValidator(binding.phoneLayout, new LengthValidator(binding.phoneLayout, 1));
    }

    /**
     * Returns RESULT_OK to whoever started this activity and closes it.
     */
    private void finishWithResult(FragmentActivity activity) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * Also stores the current calling code, which resolveCallingCode prefers the next time the
     * view is set up.
     */
    private void saveFormState() {
        SignInFormBinding binding = bindingHolder.get();
        formStore.setFirstName(binding.firstNameInput.getText().toString());
        formStore.setLastName(binding.lastNameInput.getText().toString());
        formStore.setPhoneNumber(binding.phoneInput.getText().toString());
        formStore.setEmail(binding.registerEmailInput.getText().toString());
        formStore.setPassword(binding.registerPasswordInput.getText().toString());
        formStore.setCallingCode(this.component.getDetectedCallingCodeInfo());
    }

    private void setupFragment(SignInFormBinding binding) {
        branding = BrandingRepository.getInstance().getCurrentBranding();
        formStore = RegistrationFormStore.getInstance();

        // Arguments are read before the form is built because the setup methods branch on these
        // flags.
        App application = (App) requireActivity().getApplication();
        application.component.getVendorApi();
        if(getArguments() !=null) {
            isProfileCompletion = getArguments().getBoolean("isProfileCompletion", false);
            userBasicData = getArguments().getParcelable("userData");
            isPayment = getArguments().getBoolean("isPayment", false);
            // Social login completion needs both social data and the register type; either missing
            // throws at setup instead of building a half-filled form.
            if (getArguments().getBoolean("isSocialLoginCompletion", false)) {
                if (userBasicData == null) {
                    throw new IllegalStateException(
                            String.format(
                                    "If argument \"%s\" is set to `true`, " +
                                            "then the argument \"%s\" must not be `null`",
                                    "isSocialLoginCompletion", "userData"
                            )
                    );
                }

                if (getFragmentType() != 2) {
                    throw new IllegalStateException(
                            "If argument \"isSocialLoginCompletion\" is set to `true`, " +
                                    "then the fragment type must be `TYPE_REGISTER`"
                    );
                }

                isSocialLoginCompletion = true;
            }
            hasUserData = userBasicData !=null;
        }

        // Only profile completion or payment load the logged-in user; setupSocialState and
        // hasUserInfo rely on it.
        if ((isProfileCompletion || isPayment) && application.userManager.isLoggedIn()) {
            currentUser = (User) application.userManager.userComponent().getLogger().getUserState().getValue();
        }

        // Each provider button is shown only when the manager reports it available; when none is,
        // the label and divider are hidden as well.
        socialLoginManager = application.component.getSignInComponent().create(requireContext(), this, this, this);
        boolean googleAvailable = socialLoginManager.isGoogleAvailable();
        boolean amazonAvailable = socialLoginManager.isAmazonAvailable();
        boolean facebookAvailable = socialLoginManager.isFacebookAvailable();
        socialLoginManager.initFacebook(this::onFacebookFailure);
        binding.footerSection.googleButton.setVisibility(googleAvailable ? View.VISIBLE : View.GONE);
        binding.footerSection.amazonButton.setVisibility(amazonAvailable ? View.VISIBLE : View.GONE);
        binding.footerSection.facebookButton.setVisibility(facebookAvailable ? View.VISIBLE : View.GONE);
        if (!(googleAvailable || amazonAvailable || facebookAvailable)) {
            hideSocialSection(binding);
        }
        binding.footerSection.facebookButton.setOnClickListener(this::onFacebookClick);
        binding.footerSection.googleButton.setOnClickListener(this::onGoogleClick);
        binding.footerSection.amazonButton.setOnClickListener(this::onAmazonClick);

        socialLoginManager.startGoogleSignInFromFragment(this);

        // A missing "attribute_registration" argument is passed on as null.
        String registrationAttribute = this.getArguments() != null ? this.getArguments().getString("attribute_registration") : null;
        signUpActions = new SignUpPresenter(this,
                (App) requireActivity().getApplication(),
                registrationAttribute, application.userManager);
        // Type 1 builds the login form and type 2 the register form; any other value builds
        // neither.
        if (getFragmentType() == 1) {
            setupLoginForm(binding);
        } else if (getFragmentType() == 2) {
            setupRegisterForm(binding);
        }
        binding.callingCodeButton.setOnClickListener(this::onPhoneCodeClick);

        // The previous subscription goes through dispose() before being replaced, because setupFragment
        // runs again for each new view.
        this.callingCodeDisposable.dispose();
        // Each calling code state change relabels the calling code button.
        this.callingCodeDisposable = component.getCallingCodeObservable().subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::showLinks);
        // A null request starts no search, and the calling code stays unresolved until the user
        // picks one or the phone formatter detects one.
        CallingCodeSearchRequest resolvedCallingCode = resolveCallingCode();
        if (resolvedCallingCode != null) {
            component.searchCallingCode(resolvedCallingCode);
        }

        this.phoneFormatDisposable.dispose();
        // Reformats the phone input with the selected country and reports each detected calling
        // code back to the view model.
        this.phoneFormatDisposable = AppComponents.getAppComponent(requireContext()).getPhoneNumberFormatter()
                .observeFormattedInput(binding.phoneInput, component::getSelectedCountry)
                .subscribe(component::onCallingCodeDetected);

    }

    /**
     * With stored user details the form turns into a save form filled from the current user, and
     * empty registration email and password are marked as required. A verified phone number locks
     * the phone input and dims and disables the calling code button. Without user details the form
     * keeps the register-and-verify label.
     */
    private void setupSocialState(SignInFormBinding binding) {
        binding.credentialsContainer.setVisibility(View.VISIBLE);
        if (this.hasUserInfo()) {
            this.hideSocialSection(binding);
            if (binding.registerEmailInput.length() == 0) {
                binding.registerEmailInput.setError(getString(Strings.field_required));
            }
            if (binding.registerPasswordInput.length() == 0) {
                binding.registerPasswordInput.setError(getString(Strings.field_required));
            }
            binding.submitButton.setText(Strings.save);
            binding.hintText.setVisibility(View.GONE);
            binding.firstNameInput.setText(currentUser.getFirstName());
            binding.lastNameInput.setText(currentUser.getLastName());
            UserPhoneNumber number = currentUser.getUserPhoneNumber();
            if (number !=null) {
                binding.phoneInput.setText(number.getNumber());
            }
            if (currentUser.isPhoneNumberVerified()) {
                binding.phoneInput.setEnabled(false);
                binding.callingCodeButton.setOnClickListener(null);
                binding.callingCodeButton.setClickable(false);
                binding.callingCodeButton.setFocusable(false);
                binding.callingCodeButton.setAlpha(0.5F);
            }
        } else {
            binding.submitButton.setText(Strings.register_and_verify);
            binding.hintText.setVisibility(View.VISIBLE);
            binding.firstNameInput.setError(null);
            binding.lastNameInput.setError(null);
        }
        // Reads the branding again, so later checks in this fragment use the current one.
        branding = BrandingRepository.getInstance().getCurrentBranding();
        binding.optInCheckbox.setVisibility(View.VISIBLE);
    }

    /**
     * Validators are attached before prefillFields, so restored text already passes through their
     * text watchers.
     */
    private void setupRegisterForm(SignInFormBinding binding) {
        this.attachValidators(binding);

        this.setModeVisibility(binding, false);
        binding.submitButton.setOnClickListener(this.registerClickListener);
        prefillFields(binding);

        setupLegalText(binding);

        binding.submitButton.setOnInvalidClickListener(this::onInvalidClick);

        // The label and hint depend on whether branding requires mobile verification.
        if(branding.getVerifyMobileNumber()){
            binding.submitButton.setText(Strings.register_and_verify);
            binding.hintText.setVisibility(View.VISIBLE);
        }else{
            binding.submitButton.setText(Strings.register);
            binding.hintText.setVisibility(View.GONE);
        }

        // Payment-type branding shows the credentials and opt-in; the blocks below may show the
        // credentials again for payment or profile completion.
        if(branding.isPaymentRegisterType()){
            binding.optInCheckbox.setVisibility(View.VISIBLE);
            binding.credentialsContainer.setVisibility(View.VISIBLE);
        }else{
            binding.optInCheckbox.setVisibility(View.GONE);
            binding.credentialsContainer.setVisibility(View.GONE);
        }
        binding.switchModeButton.setOnClickListener(this.switchModeClickListener);
        binding.emailContainer.setVisibility(View.VISIBLE);
        // Without social data, payment always shows the credentials, and profile completion or a
        // logged-in user switches to the social state.
        if(userBasicData == null) {
            if(isPayment) {
                if (hasUserInfo()) {
                    hideSocialSection(binding);
                }
                binding.credentialsContainer.setVisibility(View.VISIBLE);
            }
            if (isProfileCompletion || currentUser !=null) {
                setupSocialState(binding);
            }
        }else{
            // prefillBasicData hides the credentials; non-blank social names then overwrite the
            // name fields, blank ones keep the restored text.
            if(isSocialLoginCompletion){
                prefillBasicData(binding);
            }

                String firstName = userBasicData.getFirstName();
                if(!TextKt.isNullOrBlank(firstName)){
                    binding.firstNameInput.setText(firstName);
                }
                String lastName = userBasicData.getLastName();
                if(!TextKt.isNullOrBlank(lastName)){
                    binding.lastNameInput.setText(lastName);
                }
            hideSocialSection(binding);
            // A condition other than PHONE_NUMBER_VERIFIED, null included, switches the label to
            // plain register.
            if(hasUserData) {
                if (userBasicData.getCondition() != UserStatus.PHONE_NUMBER_VERIFIED) {
                    binding.submitButton.setText(Strings.register);
                }
            }
        }

        // Checked after the branches above, because setupSocialState or payment may have just made
        // the credentials visible.
        if(binding.credentialsContainer.getVisibility() == View.VISIBLE){
            this.registerValidator(binding.registerPasswordLayout, new PasswordValidator(binding.registerPasswordLayout));
        }
        setupSubmitState(binding);
    }

    /**
     * Hides the registration-only hint and email container and wires the login, forgot-password
     * and editor actions.
     */
    private void setupLoginForm(SignInFormBinding binding){
        attachValidators(binding);
        setModeVisibility(binding, true);

        binding.hintText.setVisibility(View.GONE);
        binding.emailContainer.setVisibility(View.GONE);

        binding.loginButton.setOnClickListener(this.loginClickListener);
        binding.forgotPasswordButton.setOnClickListener(this.forgotPasswordClickListener);
        this.registerValidator(binding.passwordLayout, new PasswordValidator(binding.passwordLayout));

        // With social data and no payment the sign-in email is always valid, so only the password
        // can hold back the login button.
        TextInputValidator textInputValidator = new EmailValidator(binding.emailLayout) {
            @Override
            protected ValidationState validate(String text) {
                if(userBasicData != null && !isPayment) {
                    return ValidationState.ValidState.INSTANCE;
                }else{
                    return super.validate(text);
                }
            }
        };
        this.registerValidator(binding.emailLayout, textInputValidator);

        // combineLatest emits once every validator has a state; each emission enables or disables
        // the login button.
        Observable<Boolean> validData = this.combineValidity(binding.emailLayout, binding.passwordLayout);
        this.validityDisposable.dispose();
        this.validityDisposable = validData.subscribe(this::setSubmitEnabled);

        binding.passwordInput.setOnEditorActionListener(this::onEditorDone);

        this.focusDisposable.dispose();
        // Only focus gains are kept, and distinctUntilChanged drops a repeat for the same field,
        // so a scroll listener is added only when focus moves to the other field.
        this.focusDisposable = Observable.merge(ViewEventsKt
                .focusChanges(binding.emailInput)
                .filter(BaseSignInRegisterFragment::emailFilter)
                .map(this::getEmailInput), ViewEventsKt
                .focusChanges(binding.passwordInput)
                .filter(BaseSignInRegisterFragment::passwordFilter)
                .map(this::getPasswordInput))
                .distinctUntilChanged()
                .subscribe(this::scrollToField);
    }

    /**
     * Sets up the registration email validator and the combined stream that marks the submit
     * button valid.
     */
    private void setupSubmitState(SignInFormBinding binding){
        TextInputValidator textInputValidator = new EmailValidator(binding.registerEmailLayout) {
            @Override
            protected ValidationState validate(String text) {
                // The email is accepted without checks for social login, social completion, or
                // when neither payment, profile completion nor payment-type branding asks for
                // credentials.
                boolean isLogin = userBasicData !=null && !isPayment && !isProfileCompletion;
                boolean social = isSocialLoginCompletion;
                boolean paymentFieldsHidden = !isPayment && !isProfileCompletion && !(BrandingRepository.getInstance().getCurrentBranding().isPaymentRegisterType());
                if(isLogin || social || paymentFieldsHidden) {
                    return ValidationState.ValidState.INSTANCE;
                }else{
                    return super.validate(text);
                }
            }
        };
        // Registered, like the password's, only while the credentials container is visible: a
        // hidden, empty field is never validated and would hold back the submit button.
        if (binding.credentialsContainer.getVisibility() == View.VISIBLE) {
            this.registerValidator(binding.registerEmailLayout, textInputValidator);
        }

        // Three inputs must all be true: the field validators, the terms checkbox and the calling
        // code stream.
        Observable[] observables = new Observable[3];
        // combineValidity skips fields without a validator; with the credentials hidden, only
        // first name, last name and phone are combined.
        observables[0] = this.combineValidity(binding.firstNameLayout,
                binding.lastNameLayout,
                binding.phoneLayout,
                binding.registerEmailLayout,
                binding.registerPasswordLayout);
        // startWith(false) gives combineLatest a first value before the checkbox is touched, so
        // the button starts invalid.
        observables[1] = RxCompoundButton.checkedChanges(binding.termsCheckbox).startWith(Boolean.FALSE);
        this.validityDisposable.dispose();
        observables[2] = component.getDistinctCallingCodes();
        // Each emission saves the form state first and then sets the submit button's valid flag on
        // the main thread.
        this.validityDisposable = ((Observable<Boolean>) Observable.combineLatest((Iterable) Arrays.asList(observables), RxCombiners::allTrue))
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(this::onFieldsChanged).subscribe(this::setSubmitValid);

    }

    private void setupLegalText(SignInFormBinding binding) {
        // LinkMovementMethod makes the links in the built legal text clickable.
        CharSequence legalText = LegalTextBuilder.INSTANCE.buildLegalText(requireContext(), branding);
        binding.legalText.setText(legalText);
        binding.legalText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Login mode shows the email frame, button container and login button; register mode shows the
     * name container and submit button instead.
     */
    private void setModeVisibility(SignInFormBinding binding, boolean loginMode) {
        int nameVisibility;
        int loginVisibility;
        if (loginMode) {
            loginVisibility = View.VISIBLE;
            nameVisibility = View.GONE;
        } else {
            loginVisibility = View.GONE;
            nameVisibility = View.VISIBLE;
        }

        binding.nameContainer.setVisibility(nameVisibility);
        binding.emailFrame.setVisibility(loginVisibility);
        binding.buttonContainer.setVisibility(loginVisibility);
        binding.submitButton.setVisibility(nameVisibility);
        binding.loginButton.setVisibility(loginVisibility);
    }

    /**
     * Only fields with a registered validator count, and a missing one is logged and left out, so
     * it never holds back the result. Each found validator is also run once through
     * validateNow(false) right after its stream is taken.
     */
    private Observable<Boolean> combineValidity(TextInputLayout... fields) {
        ArrayList validityObservables = new ArrayList(fields.length);
        int count =
                fields.length;

        for (int i = 0; i < count; ++i) {
            TextInputLayout field = fields[i];
            TextInputValidator validator = validators.get(field.getId());
            if (validator !=null) {
                validityObservables.add(validator.getValidationState().map(BaseSignInRegisterFragment::isValidState));
                validator.validateNow(false);
            } else {
                Logger.error("validator for field %s not set!",
                        field.getResources().getResourceName(field.getId()));
            }
        }

        return Observable.combineLatest(validityObservables, RxCombiners::allTrue);
    }

    /**
     * Registers the {@link TextInputValidator} as the validator for the field and
     * adds it as a text watcher to the field's edit text.
     *
     * @param field     - the field to be validated
     * @param validator - the validation logic
     */
    private void registerValidator(TextInputLayout field, TextInputValidator validator) {
        // A layout without an edit text is neither watched nor stored, so combineValidity later
        // logs it and skips it.
        EditText editText = field.getEditText();
        if (editText !=null) {
            editText.addTextChangedListener(validator);
            validators.put(field.getId(), validator);
        }

    }

    /**
     * A caller that is not the task root and started this activity for a result gets RESULT_OK;
     * any other case opens the maps screen.
     */
    private void finishOrOpenHome() {
        FragmentActivity activity = this.requireActivity();
        if (!activity.isTaskRoot() && activity.getCallingActivity() !=null) {
            this.finishWithResult(activity);
        } else {
            this.openMapsActivity(activity);
        }

    }

    /**
     * The search source is chosen in order: the stored calling code, then for profile completion
     * the current user's number code, then the device country when it is an alpha-2 code.
     * Otherwise it returns null.
     */
    private CallingCodeSearchRequest resolveCallingCode() {
        final CallingCode currentCallingCode = RegistrationFormStore.getInstance().getCallingCode();
        if (currentCallingCode !=null) {
            return new CallingCodeSearchRequest.ByCallingCode(currentCallingCode);
        } else if (isProfileCompletion) {
            final User user = currentUser;
            if (user !=null && user.getUserPhoneNumber()!=null) {
                Integer callingCode = user.getUserPhoneNumber().getCallingCodeInt();
                if (callingCode !=null) {
                    return new CallingCodeSearchRequest.ByCallingCode(CallingCode.Companion.create(callingCode));
                }
            }
        }

        final CountryCode countryCode = CountryKt.getDeviceCountry(requireContext());
        if (countryCode instanceof Alpha2CountryCode) {
            return new CallingCodeSearchRequest.ByCountry((Alpha2CountryCode) countryCode);
        }
        return null;
    }

    protected abstract int getFragmentType();

    /**
     * Hides the credentials, copies the social email into the registration email (empty without
     * data), and marks an empty phone field as required.
     */
    private void prefillBasicData(SignInFormBinding binding) {
        binding.credentialsContainer.setVisibility(View.GONE);
        binding.registerEmailInput.setText(userBasicData !=null ? userBasicData.getEmail() : "");
        if (binding.phoneInput.length() == 0) {
            binding.phoneInput.setError(getString(Strings.field_required));
        }
    }

    /**
     * Hides only the label and divider; the provider buttons keep the visibility set in
     * setupFragment.
     */
    private void hideSocialSection(SignInFormBinding binding) {
        binding.footerSection.socialLabel.setVisibility(View.GONE);
        binding.headerSection.divider.setVisibility(View.GONE);
    }

    /**
     * Checks if all fields contain valid data, highlights errors otherwise.
     *
     * @return true if all fields contain valid data.
     */
    private boolean validateAll() {
        // Every validator runs before any result is checked, so all invalid fields show their
        // errors rather than only the first.
        for (TextInputValidator validator: validators.values()) {
            validator.validateNow();
        }

        for (TextInputValidator validator: validators.values()) {
            if (!validator.isValid()) {
                return false;
            }
        }

        return true;
    }

    /**
     * True when the current user has a non-empty phone number, last name or first name; a user
     * with only a first name already counts.
     */
    private boolean hasUserInfo() {
        return currentUser !=null && (currentUser.getUserPhoneNumber() !=null && !TextUtils.isEmpty(currentUser.getUserPhoneNumber().getNumber()) || !TextUtils.isEmpty(
                currentUser.getLastName()) || !TextUtils.isEmpty(currentUser.getFirstName()));
    }

    /**
     * A null result means nothing was picked, and the current calling code stays.
     */
    private void onPhoneSelected(final CallingCodeSelectionResult result) {
        if (result == null) {
            return;
        }

        component.selectCallingCode(result.getCallingCodeInfo());
    }

    /**
     * The email is taken from the logged-in user first, then the sign-in field, then the
     * registration field; it may still be empty.
     */
    private void onForgotPassword(View v) {
        SignInFormBinding binding = bindingHolder.get();
        String userName = "";
        if(currentUser !=null){
            userName = currentUser.getEmail();
        }
        if(TextUtils.isEmpty(userName)) {
            userName = binding.emailInput.getText().toString();
        }
        if(TextUtils.isEmpty(userName)) {
            userName = binding.registerEmailInput.getText().toString();
        }
        Intent resetPasswordIntent = ResetPasswordActivity.newIntent(requireContext(), userName);
        startActivity(resetPasswordIntent);
    }

    /**
     * FLAG_ACTIVITY_FORWARD_RESULT passes the new activity's result on to this activity's caller,
     * which then receives it after this one finishes.
     */
    private void onSwitchMode(View v) {
            Intent intent = RegisterSignInActivity.createPlainIntent(requireContext()).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            requireActivity().finish();
            startActivity(intent);
    }

    /**
     * Returns Unit so it can be passed as a Kotlin function to initFacebook.
     */
    private Unit onFacebookFailure() {
        onFacebookError(null);
        return Unit.INSTANCE;
    }

    private void onFacebookClick(View v) {
        Analytics.trackEvent(AnalyticsCategory.SOCIAL_LOGIN, "FACEBOOK_CLICK");
        socialLoginManager.loginWithFacebookFragment(this);
    }

    private void onGoogleClick(View v) {
        Analytics.trackEvent(AnalyticsCategory.SOCIAL_LOGIN, "GOOGLE_CLICK");
        socialLoginManager.loginWithGoogle();
    }

    /**
     * A cancelled Amazon login shows the generic error and enables the submit button again.
     */
    private Unit onAmazonCancel() {
        showGenericError();
        return Unit.INSTANCE;
    }

    private void onAmazonClick(View v) {
        Analytics.trackEvent(AnalyticsCategory.SOCIAL_LOGIN, "AMAZON_CLICK");
        this.socialLoginManager.loginWithAmazon(this::onAmazonCancel);
    }

    /**
     * Opens the selection screen with the currently detected calling code.
     */
    private void onPhoneCodeClick(View v) {
        callingCodeLauncher.launch(component.getDetectedCallingCodeInfo());
    }

    /**
     * Runs when the submit button is clicked while marked invalid.
     */
    private void onInvalidClick(View v) {
        SignInFormBinding binding = bindingHolder.get();
        //make sure values of given field to be up to date for validation
        binding.firstNameInput.setText(binding.firstNameInput.getText());
        binding.lastNameInput.setText(binding.lastNameInput.getText());
        binding.phoneInput.setText(binding.phoneInput.getText());
        // The registration email and password are refreshed only for payment-type branding.
        if(branding.isPaymentRegisterType()) {
            binding.registerEmailInput.setText(binding.registerEmailInput.getText());
            binding.registerPasswordInput.setText(binding.registerPasswordInput.getText());
        }
        binding.passwordInput.setText(binding.passwordInput.getText());

        // When every validator passes, the terms checkbox or the calling code must be what blocks
        // the submit state. A selected calling code then gives the incomplete-registration
        // message, and none gives the invalid-phone message. Invalid fields scroll the form to the
        // top.
        boolean formValid = validateAll();
        int titleStringId = Strings.form_invalid_title;
        int bodyStringId = Strings.form_invalid_message;

        if (formValid) {
            if (this.component.hasSelectedCallingCode()) {
                titleStringId = Strings.registration_incomplete_title;
                bodyStringId = Strings.registration_incomplete_message;
            } else {
                titleStringId = Strings.phone_invalid_title;
                bodyStringId = Strings.phone_invalid_message;
            }
        } else {
            binding.formScroll.smoothScrollTo(0, 0);
        }

        new AlertDialog.Builder(this.requireContext()).setTitle(titleStringId)
                .setMessage(bodyStringId)
                .setPositiveButton(android.R.string.ok, null)
                .show();

    }

    /**
     * After the Adjust event, a required but unverified phone number is handed to the phone number
     * holder and the flow goes through finishOrOpenHome; otherwise the activity finishes with
     * RESULT_OK straight away.
     */
    @Override
    public void onSignUpSuccess(UserData data) {
         Analytics.trackAdjustEvent(BrandingRepository.getInstance().getActionValue(AdjustAction.REGISTER_PAYMENT_ACCOUNT));
        final boolean verifyMobileNumber = branding.getVerifyMobileNumber();
        boolean phoneVerified = data.isPhoneNumberVerified();
        bindingHolder.get().submitButton.setEnabled(true);
        if (verifyMobileNumber && !phoneVerified) {
            // start the phone number verification
            AppComponents.getAppComponent(requireContext()).getPhoneNumberHolder().setPhoneNumber(data.getUserPhoneNumber().getFormattedNumber());
            finishOrOpenHome();
            return;
        }

        finishWithResult(requireActivity());
    }
    @Override
    public void onSignupSuccess() {
        finishOrOpenHome();
    }

    @Override
    public void onLoginSuccess(UserData user) {
        finishOrOpenHome();
    }

    /** A sign-in reported through SignUpResultListener: handled like {@link #onLoginSuccess}. */
    @Override
    public void onLoginSuccess2(UserData data) {
        onLoginSuccess(data);
    }

    /**
     * The validators are cleared so the rebuilt register form registers a fresh set. The data must
     * carry social account data, and its type prefixes the event, giving "X_SHOW_REGISTER" for a
     * type X.
     */
    @Override
    public void showUserData(UserBasicData data) {
        validators.clear();
        userBasicData = data;
        String provider = data.getSocialMediaAccountData().getType();
        Analytics.trackEvent(AnalyticsCategory.SOCIAL_LOGIN, provider + "_SHOW_REGISTER");
        isSocialLoginCompletion = true;
        setupRegisterForm(bindingHolder.get());
    }

    /**
     * A detached fragment (null context) shows nothing. HTTP 423 shows the account-locked dialog
     * with the backend text or a default message; other errors go to ErrorAlerts. Both buttons are
     * enabled again first.
     */
    @Override
    public void showError(BackendError error) {
        final Context context = this.getContext();
        if(context == null){
            return;
        }
        SignInFormBinding binding = bindingHolder.get();
        binding.loginButton.setEnabled(true);
        binding.submitButton.setEnabled(true);
        if(error.getHttpCode() == 423){
            String message = error.getErrorText();
            if(message==null) {
                message = context.getString(Strings.account_locked_message);
            }
            String title = context.getString(Strings.account_locked_title);
            Dialogs.showCancelable(context, title, message, null);

        }else {
            ErrorAlerts.show(context, error);
        }
    }

    /**
     * Without a view the binding can't be reached, so nothing is shown.
     */
    @Override
    public void showGenericError() {
        if (getView() == null) {
            return;
        }

        SignInFormBinding binding = bindingHolder.get();
        binding.submitButton.setEnabled(true);
        Dialogs.showAlert(this.getContext());
    }

    /**
     * The helper is created once on first use and reused for later calls.
     */
    @Override
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialogHelper(requireContext());
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        ProgressDialogHelper progressDialogHelper = progressDialog;
        if (progressDialogHelper !=null) {
            progressDialogHelper.dismiss();
        }
    }

    /** The Google sign-in's error message (LoginView); shown like the other social errors. */
    @Override
    public void showError(String message) {
        showErrorMessage(message);
    }

    @Override
    public void showErrorMessage(String message) {
        Dialogs.showCancelable(this.getContext(), getString(Strings.error_title), message, null);
        Analytics.trackEventWithLabel(AnalyticsCategory.SOCIAL_LOGIN, "GOOGLE_ERROR", message);
    }

    @Override
    public void showMissingEmail() {
        Dialogs.showCancelable(this.getContext(), this.getString(Strings.email_missing_title), this.getString(Strings.email_missing_message), null);
    }

    /**
     * Shows a dialog that can't be dismissed; the action runs when its button is pressed, through
     * runAction.
     */
    @Override
    public void runAfterUserAction(Action action) {
        Dialogs.showNonCancelable(this.requireContext(), this.getString(Strings.error_title),
                this.getString(Strings.confirm_action_message),
                (dialog, which) -> runAction(action, dialog, which));
    }

    public void onUserDataUpdated(UserData user) {
    }

    /**
     * Finishes with result code 420 and the email under Intent.EXTRA_EMAIL's key, the same extra
     * onViewCreated reads when "require_verified_email" is set.
     */
    @Override
    public void showEmailNotVerified(UserData data) {

        Intent result = new Intent().putExtra("android.intent.extra.EMAIL", data.getEmail());
        Activity activity = requireActivity();
        activity.setResult(420, result);
        activity.finish();
    }

    /**
     * The social login manager gets every result first; request code 2002 with RESULT_OK then ends
     * the flow.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        this.socialLoginManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2002 && resultCode == Activity.RESULT_OK) {
            finishOrOpenHome();
        }

    }

    /**
     * The view model is created here because setupFragment, which runs in onCreateView, already
     * uses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent appComponent = AppComponents.getAppComponent(requireContext());
        component = (CallingCodeViewModel) appComponent.getFragmentViewModelsSupplierFactory().create(this)
                .provideSavedStateViewModel(CallingCodeViewModel.class, appComponent.getSignInBuilder());
    }

    /**
     * setupFragment runs on each view creation, so everything it wires is rebuilt for every new
     * view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SignInFormBinding binding = bindingHolder.inflate(inflater, container);
        setupFragment(binding);
        return binding.getRoot();
    }

    /**
     * Ends all four subscriptions and clears the social login manager; setupFragment creates them
     * again for the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.phoneFormatDisposable.dispose();
        this.callingCodeDisposable.dispose();
        this.focusDisposable.dispose();
        this.socialLoginManager.clear();
        this.validityDisposable.dispose();
    }

    /**
     * Runs only without saved state, so the not-verified dialog is not shown again after
     * recreation; the email fills the sign-in field only when it is empty.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(savedInstanceState != null){
            return;
        }
        Activity activity = requireActivity();
        if(activity.getIntent().getBooleanExtra("require_verified_email", false)){
            String email = activity.getIntent().getStringExtra("android.intent.extra.EMAIL");

            SignInFormBinding binding = bindingHolder.get();
            if(binding.emailInput.getText().length() == 0) {
                binding.emailInput.setText(email);
            }

            new AlertDialog.Builder(requireContext()).setTitle(Strings.email_not_verified_title)
                    .setMessage(getString(Strings.email_not_verified_message, email)).setPositiveButton(android.R.string.ok, null).show();
        }
    }

    /**
     * Needs socialLoginManager, which exists only once setupFragment has run in onCreateView.
     */
    public void handleDeepLink(Uri data) {
        socialLoginManager.handleAmazonCallback(data);
    }
}
