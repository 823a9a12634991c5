package eu.syrelio.features.profile.overview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import eu.syrelio.App
import eu.syrelio.R
import eu.syrelio.api.model.user.User
import eu.syrelio.features.login.password.set.SetPasswordActivity
import eu.syrelio.features.profile.confirmphonenumber.ConfirmPhoneNumberActivity
import eu.syrelio.features.profile.deleteaccount.DeleteAccountActivity
import eu.syrelio.features.profile.paymentaddress.PaymentAddressActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import results.BaseActivity2

/**
 * The profile overview: shows the signed-in user's name, e-mail address and phone number, and
 * opens the profile's screens: phone number confirmation (while the number is not verified),
 * billing address, password and account deletion. It follows the user while it is shown.
 */
class ProfileActivity : BaseActivity2(R.style.ProfileTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        setupToolbar()
        setTitle(R.string.profile_title)

        requireViewById<Button>(R.id.profileConfirmPhoneButton).setOnClickListener {
            startActivity(ConfirmPhoneNumberActivity.createIntent(this))
        }
        requireViewById<Button>(R.id.profilePaymentAddressButton).setOnClickListener {
            startActivity(PaymentAddressActivity.createIntent(this))
        }
        // Without the current password; the password screen then explains setting a new one.
        requireViewById<Button>(R.id.profilePasswordButton).setOnClickListener {
            startActivity(SetPasswordActivity.newIntent(this, null))
        }
        requireViewById<Button>(R.id.profileDeleteAccountButton).setOnClickListener {
            startActivity(DeleteAccountActivity.createIntent(this))
        }
    }

    override fun onStart() {
        super.onStart()
        val userViewModel = (application as App).userManager.userComponent().logger
        userViewModel.refreshUser()
        stopDisposables += userViewModel.observeUser()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { resource -> resource.data?.let(::showUser) }
    }

    private fun showUser(user: User) {
        requireViewById<TextView>(R.id.profileName).text = user.fullName
        requireViewById<TextView>(R.id.profileEmail).text = user.email.orEmpty()
        requireViewById<TextView>(R.id.profilePhoneNumber).text = user.userPhoneNumber?.formattedNumber.orEmpty()
        // Confirming is offered only for a number that is stored and not verified yet.
        requireViewById<Button>(R.id.profileConfirmPhoneButton).visibility =
            if (user.userPhoneNumber != null && !user.isPhoneNumberVerified) View.VISIBLE else View.GONE
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, ProfileActivity::class.java)
    }
}
