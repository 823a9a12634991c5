/*
 * Hosts the SMS code screen for one phone number, adding SmsCodeFragment on first creation and
 * deciding up and back navigation from intent flags and the current branding. The three companion
 * factories each write one fixed combination of extras: validation opened from the map, plain
 * phone validation, or an up-enabled flow. Property delegates read those extras back from the
 * launching intent, and brandingData is loaded in onCreate before any navigation logic reads
 * skipRegistration through shouldSkipRegistration.
 */
package eu.syrelio.features.login.smscode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.branding2.BrandingRepository
import app.core.LayoutIds
import app.core.ResourceIds
import app.ui.PhoneNumber
import app.ui.intentExtra
import app.ui.intentBooleanExtra
import app.keys.BundleKeys
import eu.syrelio.common.brandingconfig.BrandingData
import eu.syrelio.features.profile.confirmphonenumber.ConfirmPhoneNumberActivity
import lifecycle.Tracked
import results.BaseActivity2

class SmsCodeActivity : BaseActivity2(), Tracked {

    companion object {
        private val EXTRA_PHONE_NUMBER = BundleKeys.key("number")
        private val EXTRA_ENABLE_UP = BundleKeys.key("enableUp")
        private val EXTRA_IS_PHONE_NUMBER_VALIDATION = BundleKeys.key("isPhoneNumberValidation")
        private val EXTRA_IS_FROM_MAP = BundleKeys.key("isFromMap")

        fun createFromMapIntent(context: Context, phoneNumberString: String): Intent {
            return Intent(context, SmsCodeActivity::class.java)
                .putExtra(
                    EXTRA_PHONE_NUMBER,
                    PhoneNumber.format(phoneNumberString)
                )
                .putExtra(EXTRA_ENABLE_UP, false)
                .putExtra(EXTRA_IS_PHONE_NUMBER_VALIDATION, true)
                .putExtra(EXTRA_IS_FROM_MAP, true)
        }

        fun createPhoneValidationIntent(context: Context, phoneNumberString: String): Intent {
            return Intent(context, SmsCodeActivity::class.java)
                .putExtra(
                    EXTRA_PHONE_NUMBER,
                    PhoneNumber.format(phoneNumberString)
                )
                .putExtra(EXTRA_ENABLE_UP, false)
                .putExtra(EXTRA_IS_PHONE_NUMBER_VALIDATION, true)
                .putExtra(EXTRA_IS_FROM_MAP, false)
        }

        @JvmStatic
        fun createEnableUpIntent(context: Context, phoneNumberString: String): Intent {
            return Intent(context, SmsCodeActivity::class.java)
                .putExtra(
                    EXTRA_PHONE_NUMBER,
                    PhoneNumber.format(phoneNumberString)
                )
                .putExtra(EXTRA_ENABLE_UP, true)
                .putExtra(EXTRA_IS_PHONE_NUMBER_VALIDATION, false)
                .putExtra(EXTRA_IS_FROM_MAP, false)
        }
    }

    private val phoneNumberDelegate = intentExtra(
        EXTRA_PHONE_NUMBER,
        PhoneNumber::class.java
    )
    /**
     * The factories store the number already passed through PhoneNumber.format, and its string
     * form is what the fragment receives.
     */
    private val phoneNumber: PhoneNumber by phoneNumberDelegate

    private val upEnabledDelegate = intentBooleanExtra(EXTRA_ENABLE_UP)
    private val upEnabled: Boolean by upEnabledDelegate

    private val phoneNumberValidationDelegate = intentBooleanExtra(EXTRA_IS_PHONE_NUMBER_VALIDATION)
    private val isPhoneNumberValidation: Boolean by phoneNumberValidationDelegate

    private val fromMapDelegate = intentBooleanExtra(EXTRA_IS_FROM_MAP)
    private val isFromMap: Boolean by fromMapDelegate

    private lateinit var brandingData: BrandingData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.smsCode)
        brandingData = BrandingRepository.getInstance().currentBranding
        // The up arrow appears when the branding skips registration or the intent enabled it, so
        // createEnableUpIntent always shows it.
        if (shouldSkipRegistration() || upEnabled) {
            enableUpNavigation()
        }
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            val fragment = SmsCodeFragment.newInstance(phoneNumber.string)
            supportFragmentManager.beginTransaction().add(ResourceIds.fragmentContainer, fragment).commit()
        }
    }

    /**
     * Traced cases: from the map, back behaves normally; otherwise skipping registration runs the
     * normal back and then still continues; a validation flow opens ConfirmPhoneNumberActivity and
     * finishes; with neither, such as an up-enabled launch whose branding does not skip
     * registration, the press does nothing.
     */
    override fun onBackPressed() {
        if (isFromMap) {
            super.onBackPressed()
            return
        }
        if (shouldSkipRegistration()) {
            super.onBackPressed()
        }
        if (isPhoneNumberValidation && !isFromMap) {
            // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to
            // ConfirmPhoneNumberActivity, so its result goes to whoever started this screen.
            startActivity(ConfirmPhoneNumberActivity.createIntent(this).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val home = item.itemId == android.R.id.home
        return if (home) {
            // The toolbar up arrow follows exactly the same rules as the back button.
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * A missing branding value throws IllegalStateException in onCreate and on back, rather than
     * falling back to a default.
     */
    private fun shouldSkipRegistration() =
        brandingData.skipRegistration ?: error("BrandingData.skipRegistration is null")

}
