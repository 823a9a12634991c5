/*
 * Collects the logged-in user's first name, last name, calling code and phone number, prefilled
 * from the stored user, and submits them through a SignUpDataHandler. A successful submit opens
 * the SMS code screen. Social login buttons offer another way in through SocialLoginManager, whose
 * results reach the inner LoginCallbacks object. onCreate must find a user, then create the social
 * helper, run initViews (presenter, listeners, prefill) and then bindViewModel. The Next button
 * follows a combined validity stream, is disabled on submit and is re-enabled by the error
 * callbacks.
 */
package eu.syrelio.features.profile.confirmphonenumber

import app.analytics.AnalyticsCategory
import app.analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.signin.LoginView
import results.BaseActivity
import results.destroyDisposables
import app.branding2.BrandingRepository
import callingcode.CallingCodeSelectionResult
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges
import eu.syrelio.R
import app.core.AppComponents
import app.delegate.getDeviceCountry
import app.callingcode.CallingCode
import app.dialog.Dialogs
import app.dialog.ErrorDialogs
import app.dialog.ProgressDialogHelper
import eu.syrelio.App
import eu.syrelio.api.model.BackendError
import eu.syrelio.api.model.signup.UserBasicData
import eu.syrelio.api.model.signup.UserData
import eu.syrelio.api.model.user.User
import eu.syrelio.api.model.user.UserPhoneNumber
import app.country.Alpha2CountryCode
import eu.syrelio.databinding.ActivityConfirmPhoneNumberBinding
import eu.syrelio.features.callingcodeselection.CallingCodeSelectionContract
import eu.syrelio.features.login.signin.CallingCodeSearchRequest
import eu.syrelio.features.login.signin.RegisterSignInActivity
import eu.syrelio.features.login.signin.SocialLoginManager
import eu.syrelio.features.login.smscode.SmsCodeActivity
import io.reactivex.Observable
import io.reactivex.functions.Function5
import io.reactivex.rxkotlin.plusAssign
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.phone.format.formatDescription
import userdata.UserDataPresenter
import app.signup2.SignupView
import app.signup.LegalTextBuilder
import app.signup.SignUpDataHandler
import app.signup.SignUpResultListener
import login.facebook.SocialLoginView
import lifecycle.Tracked
import app.validation.LengthValidator

/**
 * Implements SignUpResultListener so the presenter's save results come back here, while
 * LoginCallbacks serves the view interfaces of the social login helper.
 */
class ConfirmPhoneNumberActivity : BaseActivity(), Tracked, SignUpResultListener {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ConfirmPhoneNumberActivity::class.java)
        }
    }

    /**
     * Assigned in initViews, which onCreate skips when there is no user, so onDestroy checks
     * isInitialized before clearing it.
     */
    private lateinit var userDataPresenter: SignUpDataHandler
    private lateinit var socialLoginsHelper: SocialLoginManager
    lateinit var viewModelFactory: CallingCodeViewModel.CallingCodeViewModelScope
    /**
     * Set in onCreate before initViews runs, because fillCurrentUser reads it.
     */
    private lateinit var currentUser: User
    /**
     * Built lazily on first read with viewModelFactory, so that lateinit field must be assigned
     * before fillCurrentUser, bindViewModel or a calling-code click first touch viewModel.
     */
    private val viewModel: CallingCodeViewModel by viewModelsFactory.let { provider ->
        lazy { provider.provideSavedStateViewModel(CallingCodeViewModel::class.java, viewModelFactory) as CallingCodeViewModel }
    }
    /**
     * Registered while the activity is being constructed, as the activity result API requires;
     * each picker result goes to onCallingCodeResult.
     */
    private val callingCodeLauncher =
        registerForActivityResult(CallingCodeSelectionContract.INSTANCE) { onCallingCodeResult(it) }

    /**
     * Inflated on first read; setContentView in onCreate is that first read.
     */
    private val binding: ActivityConfirmPhoneNumberBinding by BindingDelegate()
    /**
     * One object is passed three times to the helper factory, once for each view interface it
     * implements.
     */
    private val loginCallbacks = LoginCallbacks()

    /**
     * Shows each button by availability and hides the whole block and its divider when none is
     * available. For example, with only Amazon available, the Google and Facebook buttons are gone
     * but the block and divider stay visible.
     */
    private fun setupSocialLogins() {
        val isGoogleLoginAvailable = socialLoginsHelper.isGoogleAvailable()
        val isAmazonLoginAvailable = socialLoginsHelper.isAmazonAvailable()
        val isFacebookLoginAvailable = socialLoginsHelper.isFacebookAvailable()
        binding.socialLogins.vgLoginGoogle.visibility = if (isGoogleLoginAvailable) View.VISIBLE else View.GONE
        binding.socialLogins.btLoginAmazon.visibility = if (isAmazonLoginAvailable) View.VISIBLE else View.GONE
        binding.socialLogins.vgLoginFacebook.visibility = if (isFacebookLoginAvailable) View.VISIBLE else View.GONE
        val isAtLeastOneLoginAvailable = isGoogleLoginAvailable || isAmazonLoginAvailable || isFacebookLoginAvailable
        binding.socialLogins.root.visibility = if (isAtLeastOneLoginAvailable) View.VISIBLE else View.GONE
        binding.socialLoginsDivider.root.visibility = if (isAtLeastOneLoginAvailable) View.VISIBLE else View.GONE
        binding.socialLogins.vgLoginGoogle.setOnClickListener { onGoogleLoginClick(it) }
        binding.socialLogins.btLoginAmazon.setOnClickListener { onAmazonLoginClick(it) }
        binding.socialLogins.vgLoginFacebook.setOnClickListener { onFacebookLoginClick(it) }

        // Google and Facebook are set up whatever their availability. A Facebook init failure
        // passes null to showErrorMessage, which swaps in the default error text.
        socialLoginsHelper.startGoogleSignIn(this)
        socialLoginsHelper.initFacebook {
            loginCallbacks.showErrorMessage(null)
        }
    }

    private fun onGoogleLoginClick(view: View) {
        Analytics.trackEvent(AnalyticsCategory.SOCIAL_LOGIN, "GOOGLE_CLICK")
        socialLoginsHelper.loginWithGoogle()
    }

    private fun onAmazonLoginClick(view: View) {
        Analytics.trackEvent(AnalyticsCategory.SOCIAL_LOGIN, "AMAZON_CLICK")
        // showGenericError is the failure callback, so an Amazon failure also re-enables Next.
        socialLoginsHelper.loginWithAmazon(::showGenericError)
    }

    private fun onFacebookLoginClick(view: View) {
        Analytics.trackEvent(AnalyticsCategory.SOCIAL_LOGIN, "FACEBOOK_CLICK")
        socialLoginsHelper.loginWithFacebook(this)
    }

    /**
     * Both callbacks are deliberately no-ops on this screen.
     */
    override fun onUserDataStored(data: UserData?) {}
    override fun onLoginSuccess2(data: UserData?) {}

    /**
     * Uses the formatted number, or an empty string when the user data has none.
     * FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the SMS code screen, so
     * the caller gets its result from there after this screen finishes.
     */
    override fun onSignUpSuccess(userData: UserData) {
        val phoneNumber = userData.userPhoneNumber?.formattedNumber ?: ""
        val smsCodeIntent = SmsCodeActivity.createFromMapIntent(this, phoneNumber).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        finish()
        startActivity(smsCodeIntent)
    }

    /**
     * Re-enables Next, which submitUserData disabled before the request.
     */
    override fun showError(backendError: BackendError) {
        ErrorDialogs.showBackendErrorDefaults(ErrorDialogs.instance, this, backendError, null, 4, null)
        binding.btNext.isEnabled = true
    }

    override fun showGenericError() {
        Dialogs.showLoginPrompt(this)
        binding.btNext.isEnabled = true
    }

    /**
     * Every result is forwarded so sign-in flows started by the social helper can finish.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        socialLoginsHelper.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The binding is inflated by setContentView. With no logged-in user the screen finishes before
     * the helper and presenter exist, which is why onDestroy guards both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
        val app = applicationContext as App
        val user = app.userManager.userComponent().logger.userState.value
        if (user == null) {
            finish()
            return
        }
        currentUser = user
        val socialLoginHelperFactory = app.component.signInComponent
        socialLoginsHelper = socialLoginHelperFactory.create(this, loginCallbacks, loginCallbacks, loginCallbacks)
        initViews()
        bindViewModel()
    }

    override fun onDestroy() {
        // Unset when onCreate finished early for lack of a user.
        if (::socialLoginsHelper.isInitialized) {
            socialLoginsHelper.clear()
        }
        // A pending save's answer would reach the closed screen (an error dialog on its window,
        // or the SMS code screen after the user has left).
        if (::userDataPresenter.isInitialized) {
            userDataPresenter.clear()
        }
        // Dismisses a progress dialog left open so it does not outlive the window; it does nothing
        // when none is showing.
        loginCallbacks.hideProgress()
        super.onDestroy()
    }

    /**
     * A null result leaves the current selection unchanged.
     */
    private fun onCallingCodeResult(result: CallingCodeSelectionResult?) {
        val newValue = result
        if (newValue == null) {
            return
        }
        val callingCodeInfo = newValue.callingCodeInfo
        viewModel.selectCallingCode(callingCodeInfo)
    }

    /**
     * Caches one binding per delegate instance. It inflates against the content view for layout
     * parameters without attaching, because setContentView does the attaching.
     */
    private class BindingDelegate : ReadOnlyProperty<Activity, ActivityConfirmPhoneNumberBinding> {

        private var binding: ActivityConfirmPhoneNumberBinding? = null

        override operator fun getValue(
            thisRef: Activity, property: KProperty<*>
        ): ActivityConfirmPhoneNumberBinding {
            val result = binding
            if (result != null) {
                return result
            }
            val contentView = thisRef.findViewById<ViewGroup>(android.R.id.content)
            val inflater = thisRef.layoutInflater
            val inflatedBinding = ActivityConfirmPhoneNumberBinding.inflate(inflater, contentView, false)
            binding = inflatedBinding
            return inflatedBinding
        }
    }

    /**
     * An incoming intent that carries a data URI is treated as an Amazon login callback.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val uri = intent.data
        if (uri != null) {
            socialLoginsHelper.handleAmazonCallback(uri)
        }
    }

    /**
     * The presenter is built from the user component's API service, logger and locale provider.
     * fillCurrentUser runs last so every field exists before it is prefilled.
     */
    private fun initViews() {
        val appModule = (applicationContext as App).userManager
        val appComponent = appModule.userComponent()
        val prefs = appComponent.localeProvider
        val apiService = appComponent.apiService
        val userViewModel = appComponent.logger
        userDataPresenter = UserDataPresenter(this, apiService, userViewModel, prefs)
        setupSocialLogins()
        binding.tvCallingCode.setOnClickListener { view -> onCountryCodeClick(view) }
        binding.btNext.setOnClickListener { view -> onSubmitClick(view) }
        // bindViewModel's Next rule, length greater than 2, also asks for at least three
        // characters in the last name.
        binding.etLastname.addTextChangedListener(LengthValidator(binding.vgLastName, 3))
        binding.tvTerms.text = LegalTextBuilder.INSTANCE.buildLegalText(this, BrandingRepository.getInstance().currentBranding)
        binding.tvTerms.movementMethod = LinkMovementMethod.getInstance()
        binding.tvSignIn.setOnClickListener { view -> onSignInClick(view) }
        fillCurrentUser()
    }

    private fun onCountryCodeClick(view: View) {
        // Opens the picker with the current selection, which may still be null.
        callingCodeLauncher.launch(viewModel.callingCodeInfo)
    }

    private fun onSubmitClick(view: View) {
        submitUserData()
    }

    /**
     * Same forward-result hand-off as onSignUpSuccess, here to the plain sign-in screen.
     */
    private fun onSignInClick(view: View) {
        val signInIntent = RegisterSignInActivity.createPlainIntent(this).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        finish()
        startActivity(signInIntent)
    }

    /**
     * A missing calling code throws IllegalStateException with the given message, though the Next
     * button stays enabled only while countrySelected is true. normalizeNumber strips formatting,
     * so "030 123-45" becomes "03012345". Next is disabled until an error callback or the success
     * navigation.
     */
    private fun submitUserData() {
        val firstName = checkNotNull(binding.etFirstname.text).toString()
        val lastName = checkNotNull(binding.etLastname.text).toString()
        val callingCodeInfo = checkNotNull(viewModel.callingCodeInfo) { "No calling code is selected" }
        val phone = checkNotNull(binding.etPhoneNumber.text).toString()
        val userPhoneNumber = UserPhoneNumber(callingCodeInfo.value, PhoneNumberUtils.normalizeNumber(phone))
        val data = UserData()
        data.firstName = firstName
        data.lastName = lastName
        data.userPhoneNumber = userPhoneNumber
        binding.btNext.isEnabled = false
        userDataPresenter.showUserData(data)
    }

    /**
     * A stored number with a numeric calling code searches by that code. A stored number without
     * one triggers no search. No stored number falls back to the device country when it is an
     * Alpha2CountryCode. Because bindViewModel runs afterwards and RxBinding's textChanges emits
     * the current text on subscribe, the prefilled values count toward enabling Next.
     */
    private fun fillCurrentUser() {
        var countryCode: CallingCodeSearchRequest? = null

        if (!currentUser.firstName.isNullOrEmpty()) {
            binding.etFirstname.setText(currentUser.firstName)
        }
        if (!currentUser.lastName.isNullOrEmpty()) {
            binding.etLastname.setText(currentUser.lastName)
        }
        val userPhoneNumber = currentUser.userPhoneNumber
        if (userPhoneNumber != null) {
            val callingCodeInt = userPhoneNumber.callingCodeInt
            if (callingCodeInt != null) {
                countryCode = CallingCodeSearchRequest.ByCallingCode(CallingCode.create(callingCodeInt))
            }
        } else {
            // Without a stored number, preselect the calling code of the device's country
            val deviceCountry = getDeviceCountry(this)
            countryCode = if (deviceCountry is Alpha2CountryCode) {
                CallingCodeSearchRequest.ByCountry(deviceCountry)
            } else {
                null
            }
        }
        if (countryCode != null) {
            viewModel.searchCallingCode(countryCode)
        }
        if (userPhoneNumber != null) {
            binding.etPhoneNumber.setText(userPhoneNumber.number)
        }
    }

    /**
     * All three subscriptions are collected in destroyDisposables().
     */
    private fun bindViewModel() {
        destroyDisposables() += viewModel.selectedCallingCodeSource.subscribe { callingCodeState ->
            binding.tvCallingCode.setText(
                callingCodeState.formatDescription(
                    binding.tvCallingCode.context,
                    R.string.calling_code_hint,
                    R.string.calling_code_country_format,
                    R.string.calling_code_format
                )
            )
        }
        val appComponent = AppComponents.getAppComponent(this)
        val phoneObservableContext = appComponent.phoneNumberFormatter
        val phoneInputField = binding.etPhoneNumber
        // The formatter watches the phone field, reading viewModel.selectedCountry, and each value
        // it emits goes to onDetectedCallingCode.
        val phoneNumberStream = phoneObservableContext.observeFormattedInput(phoneInputField, viewModel::selectedCountry)
        destroyDisposables() += phoneNumberStream.subscribe { viewModel.onDetectedCallingCode(it) }

        // The first name never blocks the button. Its stream is still needed because combineLatest
        // waits until every source has emitted once.
        val firstNameValid = binding.etFirstname.textChanges().map { true }
        // "Li" fails and "Lee" passes. The phone check counts raw text, formatting characters
        // included.
        val lastNameValid = binding.etLastname.textChanges().map { it.length > 2 }
        val phoneValid = binding.etPhoneNumber.textChanges().map { it.length > 1 }
        // startWith(false) lets the combined stream emit before any calling code arrives.
        val countrySelected = viewModel.distinctSelectedCallingCode.startWith(false)
        // To confirm legal data.
        val acceptedLegal = binding.termsAgreedSwitch.checkedChanges().startWith(false)
        // Emits once all five sources have emitted, then on every change. Any single false, such
        // as an unchecked terms switch, keeps Next disabled.
        val isNextButtonAvailable = Observable.combineLatest(firstNameValid, lastNameValid, phoneValid, countrySelected, acceptedLegal,
            Function5<Boolean, Boolean, Boolean, Boolean, Boolean, Boolean> { isNameValid,
                                                                              isLastNameValid,
                                                                              isPhoneValid,
                                                                              isCountrySelected,
                                                                              isLegalAccepted ->
                isNameValid && isLastNameValid &&
                        isPhoneValid && isCountrySelected && isLegalAccepted
            })
        destroyDisposables() += isNextButtonAvailable.subscribe { available ->
            binding.btNext.isEnabled = available
        }
    }

    /**
     * Holds the single progress dialog reference shared by showProgress and hideProgress.
     */
    private inner class LoginCallbacks : SignupView, LoginView, SocialLoginView {
        private var progressDialog: ProgressDialogHelper? = null

        /**
         * Logged under the GOOGLE_ERROR event, with a null message sent as an empty label.
         */
        override fun showError(message: String?) {
            Dialogs.showCancelable(this@ConfirmPhoneNumberActivity, this@ConfirmPhoneNumberActivity.getString(R.string.social_login_error_title), message, null)
            Analytics.trackEventWithLabel(AnalyticsCategory.SOCIAL_LOGIN, "GOOGLE_ERROR", message.orEmpty())
        }

        /**
         * Tracks an event built from the account type, so a type of GOOGLE becomes
         * GOOGLE_SHOW_REGISTER, then swaps this screen for registration with the social data.
         */
        override fun showUserData(userBasicData: UserBasicData) {
            Analytics.trackEvent(AnalyticsCategory.SOCIAL_LOGIN, "${userBasicData.socialMediaAccountData.type}_SHOW_REGISTER")
            val registerIntent = RegisterSignInActivity.createUserDataIntent(this@ConfirmPhoneNumberActivity, userBasicData)
            finish()
            startActivity(registerIntent)
        }

        override fun showProgress() {
            val progress = ProgressDialogHelper(this@ConfirmPhoneNumberActivity)
            progress.show()
            progressDialog = progress
        }

        /**
         * Clears the reference before dismissing, so a repeat call, such as the one from
         * onDestroy, returns at once.
         */
        override fun hideProgress() {
            val progress = progressDialog ?: return
            progressDialog = null
            progress.dismiss()
        }

        override fun showGenericError() {
            Dialogs.showLoginPrompt(this@ConfirmPhoneNumberActivity)
        }

        override fun showMissingEmail() {
            Dialogs.showCancelable(
                this@ConfirmPhoneNumberActivity, this@ConfirmPhoneNumberActivity.getString(R.string.missing_email_title),
                this@ConfirmPhoneNumberActivity.getString(R.string.missing_email_message), null
            )
        }

        /**
         * Skips the dialog once the lifecycle has dropped below CREATED. HTTP 423 gets an
         * account-locked dialog using the backend text or a default message, and any other error
         * uses the default backend error dialog.
         */
        override fun showError(error: BackendError) {
            if (!this@ConfirmPhoneNumberActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                return
            }
            val context: Context = this@ConfirmPhoneNumberActivity
            if (error.httpCode == 423) {
                val title = context.getString(R.string.account_locked_title)
                val message = error.errorText ?: context.getString(R.string.account_locked_message)
                Dialogs.showCancelable(context, title, message, null)
            } else {
                ErrorDialogs.showBackendErrorDefaults(ErrorDialogs.instance, context, error, null, 4, null)
            }
        }

        override fun onSignupSuccess() {
            this@ConfirmPhoneNumberActivity.finish()
        }

        /**
         * A null message becomes the default social login error text before the dialog and the
         * FACEBOOK_ERROR event.
         */
        override fun showErrorMessage(message: String?) {
            val msg = message ?: this@ConfirmPhoneNumberActivity.getString(R.string.social_login_error_message)
            Dialogs.showCancelable(this@ConfirmPhoneNumberActivity, this@ConfirmPhoneNumberActivity.getString(R.string.social_login_error_title), msg, null)
            Analytics.trackEventWithLabel(AnalyticsCategory.SOCIAL_LOGIN, "FACEBOOK_ERROR", msg.orEmpty())
        }
    }
}
