/*
 * Runs the screen where the user enters a four-digit SMS verification code and finishes the
 * activity once the code is accepted. onCreate builds an SmsCodePresenterImpl around this
 * fragment, the shared SmsCodeRetriever and the account service, and the presenter reports back
 * through the SmsCodeView methods implemented here. The prompt first shows the plain phone number
 * and is then rebuilt with a country flag if SmsCodeViewModel can resolve the country. The
 * presenter is resumed and paused with the fragment and destroyed with its view.
 */
package eu.syrelio.features.login.smscode

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Annotation
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import app.analytics.Analytics
import app.analytics.AnalyticsCategory
import app.binding.asReadOnlyProperty
import app.binding.viewBindingDelegate
import app.core.Menus
import app.core.ResourceIds
import app.core.Strings
import app.country.Alpha2CountryCode
import app.country.CountryCodeKt
import app.base.ResetExtensionsKt
import app.dialog.ErrorDialogs
import app.presentation.SmsCodePresenter
import app.presentation.SmsCodePresenterImpl
import app.presentation.SmsCodeView
import app.presentation.putArgs
import app.presentation.replaceAnnotation
import app.ui.PhoneNumber
import app.user.UserViewModel
import com.google.android.material.snackbar.Snackbar
import eu.syrelio.App
import eu.syrelio.api.model.BackendError
import eu.syrelio.common.base.BaseFragment
import eu.syrelio.databinding.FragmentSmsCodeBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import lifecycle.Tracked

class SmsCodeFragment : BaseFragment(), SmsCodeView, Tracked {

    @Inject
    lateinit var viewModelFactory: SmsCodeViewModel.Factory

    private val bindingDelegate = viewBindingDelegate(FragmentSmsCodeBinding::inflate)
    /**
     * Only valid while the view created in onCreateView exists.
     */
    private val binding by bindingDelegate.asReadOnlyProperty()

    // Created on first access from the injected factory.
    private val viewModelLazy: SmsCodeViewModel by viewModels.let { creator ->
        val factoryProperty = ::viewModelFactory
        // The factory is read through a property reference inside lazy, so the lateinit field is
        // first touched on first use rather than at construction, before it could have been
        // assigned.
        lazy { creator.provideSavedStateViewModel(SmsCodeViewModel::class.java, factoryProperty.get()) as SmsCodeViewModel }
    }

    /**
     * Used only in finishWithSuccess.
     */
    private lateinit var repository: UserViewModel
    private lateinit var smsCodePresenter: SmsCodePresenter

    /**
     * Stays null until the menu is created, so the text watcher changes nothing before then.
     */
    private var saveMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = requireActivity().application as App
        repository = app.userManager.userComponent().logger

        val retriever = SmsCodeRetriever.getInstance(requireActivity())
        // The retriever builds its SmsRetriever client from the application context, so passing
        // the activity here does not tie the client to the activity.
        smsCodePresenter = SmsCodePresenterImpl(this, retriever, app.accountService())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        bindingDelegate.inflate(inflater, container).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering with viewLifecycleOwner removes the menu provider when the view is
        // destroyed.
        requireActivity().addMenuProvider(ToolbarMenuProvider(), viewLifecycleOwner)
        // Despite its name, this button asks for a new code, which is why it is tracked as
        // SMS_RESEND.
        binding.submitButton.setOnClickListener {
            Analytics.trackEvent(AnalyticsCategory.COMMON, "SMS_RESEND")
            smsCodePresenter.requestSmsCode()
        }
        binding.etPinEntry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // ignore
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // ignore
            }

            override fun afterTextChanged(s: Editable?) {
                // The submit item is enabled only at exactly four characters: "123" disables it,
                // "1234" enables it, and null text counts as empty.
                saveMenuItem?.let { it.isEnabled = (s?.toString() ?: "").length == 4 }
            }
        })
        binding.etPinEntry.setOnPinEnteredListener { submitPin(it.toString()) }
        // Shows the plain number right away; the subscription below replaces this text only if a
        // country is found.
        binding.messageText.text = buildPromptText(binding.messageText.context)
        binding.etPinEntry.requestFocus()

        // An empty Maybe emits nothing, so the plain prompt stays; the disposable is registered
        // with the fragment's view disposables.
        viewModelLazy.loadCallingCodeInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { countryCode ->
                binding.messageText.text = buildPhoneNumberSpan(binding.messageText.context, countryCode)
            }
            .also { BaseFragment.viewDisposablesOf(this).add(it) }

        // Runs on every view creation, so a recreated view requests a code again.
        smsCodePresenter.requestSmsCode()
    }

    override fun onResume() {
        super.onResume()
        smsCodePresenter.resume()
    }

    override fun onPause() {
        // The presenter is paused before the fragment's own pause handling, and destroyed in
        // onDestroyView before the view is torn down.
        smsCodePresenter.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        smsCodePresenter.destroy()
        super.onDestroyView()
    }

    override fun showError(error: BackendError) {
        // A detached fragment has no context, so the error is dropped.
        val context = context ?: return
        ErrorDialogs.showBackendErrorDefaults(ErrorDialogs.instance, context, error, null, 4, null)
    }

    override fun showResendMessage() {
        val rootView = view ?: return
        Snackbar
            .make(rootView, Strings.codeResent, Snackbar.LENGTH_SHORT)
            .show()
    }

    override fun setPin(token: String) {
        // Setting the text also runs the watcher above, so a four-character token enables the
        // submit item.
        binding.etPinEntry.setText(token)
    }

    override fun finishWithSuccess() {
        // The user is refreshed and the repository cleared before the activity reports RESULT_OK
        // and closes.
        repository.refreshUser()
        ResetExtensionsKt.clearAll(repository)

        requireActivity().apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun submitPin(code: String) {
        // Any other length throws IllegalStateException, for example "123".
        check(code.length == 4) { "Code is not 4 characters long" }
        smsCodePresenter.submitCode(code)
    }

    private fun buildPhoneNumberSpan(context: Context, countryCode: Alpha2CountryCode): Spanned {
        // The cast fails unless the resource keeps its span markup.
        val spanned = context.getText(Strings.smsCodeSentWithFlag) as Spanned
        val text = SpannableStringBuilder(spanned)

        // Find the annotation.
        val annotation = text.getSpans(0, text.length, Annotation::class.java)
            .firstOrNull { "type" == it.key && "phone_number" == it.value }
            ?: throw IllegalStateException("String does not contain an annotation with key-value pair type=\"phone_number\"")

        // Replace the annotation contents with the phone number and the flag.
        text.replaceAnnotation(annotation, "{flag_emoji}", CountryCodeKt.toFlagEmoji(countryCode))
        // Both placeholders are replaced within the annotation, and the annotation's start and end
        // are read again afterwards.
        text.replaceAnnotation(annotation, "{phone_number}", viewModelLazy.phoneNumber)

        // Enlarges the flag and number by 1.5x, using the annotation's own span flags.
        text.setSpan(
            RelativeSizeSpan(1.5f),
            text.getSpanStart(annotation),
            text.getSpanEnd(annotation),
            text.getSpanFlags(annotation)
        )

        return text
    }

    private fun buildPromptText(context: Context): Spanned {
        val text = SpannableStringBuilder(context.getString(Strings.smsCodeSent))
        // indexOf returns -1 when the placeholder is absent, and the text is then returned
        // unchanged.
        val placeholderIndex = text.indexOf("{phone_number}")

        if (placeholderIndex >= 0) {
            // 14 is the length of "{phone_number}". A placeholder at 10 is replaced over 10..24,
            // and a number 11 characters long is then enlarged over 10..21.
            text.replace(placeholderIndex, placeholderIndex + 14, viewModelLazy.phoneNumber)
            text.setSpan(RelativeSizeSpan(1.5f), placeholderIndex, placeholderIndex + viewModelLazy.phoneNumber.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return text
    }

    private inner class ToolbarMenuProvider : MenuProvider {

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(Menus.smsCode, menu)
            // Keeps the item so the text watcher can enable or disable it.
            saveMenuItem = menu.findItem(ResourceIds.submitCode)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            if (menuItem.itemId == ResourceIds.submitCode) {
                // Null text becomes "", which submitPin rejects because its length is not 4.
                val code = binding.etPinEntry.text?.toString() ?: ""
                submitPin(code)
                return true
            }

            // Any other item id is left to other providers.
            return false
        }
    }

    companion object {

        /**
         * The number is formatted and stored under numberKey, the key SmsCodeViewModel reads it
         * from.
         */
        fun newInstance(phoneNumber: String): SmsCodeFragment =
            SmsCodeFragment().apply {
                putArgs(SmsCodeViewModel.numberKey, PhoneNumber.format(phoneNumber))
            }
    }
}
