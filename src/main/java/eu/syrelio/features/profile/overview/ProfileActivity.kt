package eu.syrelio.features.profile.overview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import app.base.ResetExtensionsKt
import app.biometric.BiometricPasswordPrompt
import app.callingcode.CallingCode
import app.core.AppComponents
import app.dialog.Dialogs
import app.dialog.ErrorDialogs
import app.phone.format.PhoneNumberParseKt
import app.phone.format.formatDescription
import app.signup.SignUpResultListener
import app.user.PasswordLogin
import com.google.i18n.phonenumbers.PhoneNumberUtil
import eu.syrelio.App
import eu.syrelio.R
import eu.syrelio.api.model.BackendError
import eu.syrelio.api.model.signup.UserData
import eu.syrelio.api.model.user.User
import eu.syrelio.api.model.user.UserPhoneNumber
import eu.syrelio.features.callingcodeselection.CallingCodeSelectionContract
import eu.syrelio.features.login.password.reset.ResetPasswordActivity
import eu.syrelio.features.login.password.set.SetPasswordActivity
import eu.syrelio.features.profile.confirmphonenumber.ConfirmPhoneNumberActivity
import eu.syrelio.features.profile.deleteaccount.DeleteAccountActivity
import eu.syrelio.features.profile.overview.dialogs.PasswordChangeSelectionDialog
import eu.syrelio.features.profile.paymentaddress.PaymentAddressActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import results.BaseActivity2
import userdata.UserDataPresenter

/**
 * The profile: shows the signed-in user's name and edits first and last name, e-mail address and
 * phone number (with its calling code), saved through [UserDataPresenter]; leaving with unsaved
 * changes asks to save or discard them ([ChangedDataDialogFragment]). It opens the profile's
 * screens: phone number confirmation (while the number is not verified), billing address, the
 * password choice ([PasswordChangeSelectionDialog]: change it, asking for the current one where
 * the account has one, or have a reset mail sent) and account deletion. It follows the user while
 * it is shown.
 */
class ProfileActivity : BaseActivity2(R.style.ProfileTheme), SignUpResultListener,
    ChangedDataDialogFragment.Listener, PasswordChangeSelectionDialog.SelectionListener {

    /** Builds the calling-code view model from the screen's saved state; set by the injector. */
    lateinit var viewModelFactory: CallingCodeViewModel.CallingCodeViewModelCallbacks
    private val viewModel: CallingCodeViewModel by lazy {
        viewModelsFactory.provideSavedStateViewModel(CallingCodeViewModel::class.java, viewModelFactory) as CallingCodeViewModel
    }
    private val callingCodeLauncher = registerForActivityResult(CallingCodeSelectionContract.INSTANCE) { result ->
        // null: the selection was cancelled
        result?.let { viewModel.setCallingCodeInfo(it.callingCodeInfo) }
    }
    private lateinit var userDataPresenter: UserDataPresenter
    /** The user the form shows; what the form holds counts as changed against it. */
    private var shownUser: User? = null
    /** A recreated screen keeps the edits its fields restored. */
    private var restored = false
    private var finishAfterSave = false

    private val firstName by lazy { requireViewById<EditText>(R.id.profileFirstName) }
    private val lastName by lazy { requireViewById<EditText>(R.id.profileLastName) }
    private val email by lazy { requireViewById<EditText>(R.id.profileEmail) }
    private val callingCode by lazy { requireViewById<TextView>(R.id.profileCallingCode) }
    private val phoneNumber by lazy { requireViewById<EditText>(R.id.profilePhoneNumber) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        setupToolbar()
        setTitle(R.string.profile_title)
        restored = savedInstanceState != null
        val userComponent = (application as App).userManager.userComponent()
        userDataPresenter = UserDataPresenter(this, userComponent.apiService, userComponent.logger, userComponent.localeProvider)
        // The dialogs keep no listener when they are recreated.
        (supportFragmentManager.findFragmentByTag(TAG_CHANGED_DATA) as ChangedDataDialogFragment?)?.setListener(this)
        (supportFragmentManager.findFragmentByTag(TAG_PASSWORD) as PasswordChangeSelectionDialog?)?.setListener(this)

        callingCode.setOnClickListener { callingCodeLauncher.launch(viewModel.selectedCallingCode) }
        requireViewById<Button>(R.id.profileSaveButton).setOnClickListener { save() }
        requireViewById<Button>(R.id.profileConfirmPhoneButton).setOnClickListener {
            startActivity(ConfirmPhoneNumberActivity.createIntent(this))
        }
        requireViewById<Button>(R.id.profilePaymentAddressButton).setOnClickListener {
            startActivity(PaymentAddressActivity.createIntent(this))
        }
        requireViewById<Button>(R.id.profilePasswordButton).setOnClickListener {
            PasswordChangeSelectionDialog.newInstance().also { it.setListener(this) }.show(supportFragmentManager, TAG_PASSWORD)
        }
        requireViewById<Button>(R.id.profileDeleteAccountButton).setOnClickListener {
            startActivity(DeleteAccountActivity.createIntent(this))
        }
        onBackPressedDispatcher.addCallback(this) { leave() }

        destroyDisposables += viewModel.selectedCallingCodeObservable.subscribe { state ->
            callingCode.text = state.formatDescription(this, R.string.calling_code_hint, R.string.calling_code_country_format, R.string.calling_code_format)
        }
        // A number typed with its calling code ("+43 ...") selects that code.
        destroyDisposables += AppComponents.getAppComponent(this).phoneNumberFormatter
            .observeFormattedInput(phoneNumber, viewModel::selectedCountry)
            .subscribe(viewModel::onCallingCodeDetected)
    }

    override fun onStart() {
        super.onStart()
        val userViewModel = (application as App).userManager.userComponent().logger
        ResetExtensionsKt.clearAll(userViewModel)
        stopDisposables += userViewModel.observeUser()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { resource -> resource.data?.let(::showUser) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            leave()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showUser(user: User) {
        requireViewById<TextView>(R.id.profileName).text = user.displayName.orEmpty()
        // Confirming is offered only for a number that is stored and not verified yet.
        requireViewById<Button>(R.id.profileConfirmPhoneButton).visibility =
            if (user.userPhoneNumber != null && !user.isPhoneNumberVerified) View.VISIBLE else View.GONE
        // A reloaded user refills the form unless it holds edits.
        if (if (shownUser == null) !restored else !hasChanges()) {
            firstName.setText(user.firstName)
            lastName.setText(user.lastName)
            email.setText(user.email)
            phoneNumber.setText(user.userPhoneNumber?.number)
            user.userPhoneNumber?.callingCodeInt?.takeIf { it > 0 }?.let { viewModel.searchCallingCode(CallingCode.create(it)) }
        }
        shownUser = user
    }

    private fun hasChanges(): Boolean {
        val user = shownUser ?: return false
        // Read as stored (national significant number), so the formatter's rewrite is no edit; a number typed with
        // another calling code stays a change.
        val util = PhoneNumberUtil.getInstance()
        val number = PhoneNumberParseKt.parse(util, phoneNumber.text, viewModel.selectedCountry?.toString())
            ?.takeIf { it.countryCode == viewModel.selectedCallingCode?.value }
            ?.let(util::getNationalSignificantNumber) ?: PhoneNumberUtils.normalizeNumber(phoneNumber.text.toString())
        return firstName.text.toString() != user.firstName.orEmpty() ||
            lastName.text.toString() != user.lastName.orEmpty() ||
            email.text.toString() != user.email.orEmpty() ||
            number != user.userPhoneNumber?.number.orEmpty() ||
            phoneNumber.text.isNotEmpty() && viewModel.selectedCallingCode?.value != user.userPhoneNumber?.callingCodeInt
    }

    private fun leave() {
        if (hasChanges()) {
            ChangedDataDialogFragment.newInstance().also { it.setListener(this) }.show(supportFragmentManager, TAG_CHANGED_DATA)
        } else {
            finish()
        }
    }

    private fun save() {
        val data = UserData()
        data.firstName = firstName.text.toString()
        data.lastName = lastName.text.toString()
        // An empty field leaves the stored address as it is.
        data.email = email.text.toString().ifEmpty { null }
        val number = PhoneNumberUtils.normalizeNumber(phoneNumber.text.toString())
        if (number.isNotEmpty()) {
            val code = viewModel.selectedCallingCode
            if (code == null) {
                Toast.makeText(this, R.string.profile_calling_code_missing, Toast.LENGTH_SHORT).show()
                finishAfterSave = false
                return
            }
            data.userPhoneNumber = UserPhoneNumber(code.value, number)
        }
        userDataPresenter.showUserData(data)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::userDataPresenter.isInitialized) {
            userDataPresenter.clear()
        }
    }

    override fun onConfirmClick() {
        finishAfterSave = true
        save()
    }

    override fun onCancelClick() {
        finish()
    }

    override fun onUserDataStored(data: UserData?) {}
    override fun onLoginSuccess2(data: UserData?) {}

    override fun onSignUpSuccess(data: UserData) {
        // An emptied e-mail field shows the address that was kept; the number shows as stored (without a trunk 0).
        if (email.text.isEmpty()) email.setText(data.email)
        phoneNumber.setText(data.userPhoneNumber?.number)
        Toast.makeText(this, R.string.profile_saved, Toast.LENGTH_SHORT).show()
        if (finishAfterSave) {
            finish()
        }
    }

    override fun showError(error: BackendError) {
        finishAfterSave = false
        ErrorDialogs.showBackendErrorDefaults(ErrorDialogs.instance, this, error, null, 4, null)
    }

    override fun showGenericError() {
        finishAfterSave = false
        Dialogs.showAlert(this)
    }

    /** Changing the password: an account that has one confirms it first. */
    override fun onFirstOptionSelected() {
        val user = shownUser ?: return
        if (!user.isPasswordAvailable) {
            startActivity(SetPasswordActivity.newIntent(this, null))
            return
        }
        val userComponent = (application as App).userManager.userComponent()
        var currentPassword = ""
        destroyDisposables += BiometricPasswordPrompt.promptCancellable(this, getString(R.string.profile_current_password), null, true) { password ->
            currentPassword = password
            PasswordLogin(userComponent.apiService, userComponent.logger).loginWithPassword(password)
        }.subscribe({ startActivity(SetPasswordActivity.newIntent(this, currentPassword)) }, { /* cancelled */ })
    }

    /** A forgotten password: a mail to set a new one. */
    override fun onSecondOptionSelected() {
        startActivity(ResetPasswordActivity.newIntent(this, shownUser?.email))
    }

    companion object {
        private const val TAG_CHANGED_DATA = "changed_data"
        private const val TAG_PASSWORD = "password_change"

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, ProfileActivity::class.java)
    }
}
