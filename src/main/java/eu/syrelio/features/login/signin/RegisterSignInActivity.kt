/*
 * Hosts both the sign-in and the register flows. Factory intents set boolean extras, and onCreate
 * reads them once to choose, configure and add a single fragment to the container. On recreation
 * it reuses the fragment already in the container, and later intents delivered to the running
 * activity pass their data URI to that fragment as a deep link.
 */
package eu.syrelio.features.login.signin

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.core.LayoutIds
import app.core.ResourceIds
import app.core.Strings
import eu.syrelio.api.model.signup.UserBasicData
import eu.syrelio.features.login.register.RegisterFragment
import results.BaseActivity

class RegisterSignInActivity : BaseActivity() {

    private lateinit var fragment: BaseSignInRegisterFragment

    private fun selectFragmentFromIntent() {
        val payment = intent.getBooleanExtra(EXTRA_PAYMENT, false)
        val completeUserData = intent.getBooleanExtra(EXTRA_COMPLETE_USER_DATA, false)
        val phoneNumberCompletionFull = intent.getBooleanExtra(EXTRA_PHONE_NUMBER_COMPLETION_ONLY, false)
        val socialLoginProfileCompletion = intent.getBooleanExtra(EXTRA_SOCIAL_LOGIN_PROFILE_COMPLETION, false)
        // The flags are checked in this order, so if several are set, payment wins over complete
        // user data, then phone completion, then social completion; with none set it falls through
        // to plain registration.
        fragment = when {
            payment -> RegisterFragment.newPaymentInstance()
            completeUserData -> RegisterFragment.newCompleteUserDataInstance()
            phoneNumberCompletionFull -> RegisterFragment.newPhoneNumberCompletionInstance()
            socialLoginProfileCompletion -> {
                // The typed getParcelableExtra exists only from API 33; older versions use the
                // untyped call. Social completion cannot proceed without user data, so a missing
                // extra throws.
                val userBasicData: UserBasicData = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra(KEY_USER_DATA, UserBasicData::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<UserBasicData>(KEY_USER_DATA)
                } ?: throw IllegalStateException("No user data was given")
                RegisterFragment.newSocialProfileCompletionInstance(userBasicData)
            }
            else -> {
                // Here user data is optional: createUserIntent stores a null extra, so newInstance
                // receives null.
                val userData = intent.getParcelableExtra<UserBasicData?>(KEY_USER_DATA)
                RegisterFragment.newInstance(userData)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.registerSignInActivity)
        setupToolbar()
        // The FragmentManager has already restored the fragment, so adding another would duplicate
        // it; the lateinit field must still be reassigned because this activity instance is new.
        if (savedInstanceState != null) {
            fragment = supportFragmentManager.findFragmentById(ResourceIds.fragmentContainer) as BaseSignInRegisterFragment
            return
        }
        val register = intent.getBooleanExtra(EXTRA_REGISTER, false)
        if (register) {
            setTitle(Strings.registerTitle)
            selectFragmentFromIntent()
            val attributeRegistration = intent.getStringExtra(EXTRA_ATTRIBUTE_REGISTRATION)
            // Creates and attaches a Bundle when the factory left arguments null, so the
            // attribution string reaches every register variant.
            val arguments = fragment.arguments ?: Bundle().also(fragment::setArguments)
            arguments.putString(EXTRA_ATTRIBUTE_REGISTRATION, attributeRegistration)
        } else {
            setTitle(Strings.signInTitle)
            fragment = SignInFragment.newInstance()
        }
        supportFragmentManager.beginTransaction()
            .add(ResourceIds.fragmentContainer, fragment)
            .commit()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the data URI of the new intent is used; its flag extras do not change the fragment
        // that was already chosen.
        intent.data?.let(fragment::handleDeepLink)
    }

    companion object {

        private const val EXTRA_REGISTER = "register"
        private const val EXTRA_ATTRIBUTE_REGISTRATION = "attribute_registration"
        private const val EXTRA_PAYMENT = "payment"
        private const val EXTRA_COMPLETE_USER_DATA = "completeUserData"
        private const val EXTRA_PHONE_NUMBER_COMPLETION_ONLY = "phoneNumberCompletionFull"
        private const val EXTRA_SOCIAL_LOGIN_PROFILE_COMPLETION = "socialLoginProfileCompletion"
        private const val KEY_USER_DATA = "userData"

        @JvmStatic
        fun createPaymentIntent(context: Context): Intent = createRegisterIntent(context).putExtra(EXTRA_PAYMENT, true)

        fun createPhoneCompletionIntent(context: Context): Intent {
            return createRegisterIntent(context).putExtra(EXTRA_PHONE_NUMBER_COMPLETION_ONLY, true)
        }

        @JvmStatic
        fun createCompleteUserDataIntent(context: Context): Intent = createRegisterIntent(context).putExtra(EXTRA_COMPLETE_USER_DATA, true)

        @JvmStatic
        fun createUserIntent(context: Context): Intent = createUserDataIntent(context)

        fun createUserDataIntent(context: Context, userBasicData: UserBasicData? = null): Intent =
            createRegisterIntent(context).putExtra(KEY_USER_DATA, userBasicData)

        @JvmStatic
        fun createPlainIntent(context: Context): Intent = Intent(context, RegisterSignInActivity::class.java)

        fun createSocialProfileCompletionIntent(context: Context, userBasicData: UserBasicData): Intent {
            return createUserDataIntent(context, userBasicData).putExtra(EXTRA_SOCIAL_LOGIN_PROFILE_COMPLETION, true)
        }

        private fun createRegisterIntent(context: Context): Intent = Intent(context, RegisterSignInActivity::class.java)
            .putExtra(EXTRA_REGISTER, true)
    }
}
