package eu.syrelio.features.login.register

import android.os.Bundle
import eu.syrelio.api.model.signup.UserBasicData
import eu.syrelio.features.login.signin.BaseSignInRegisterFragment

/**
 * The register form (type 2 of [BaseSignInRegisterFragment]). Its variants differ only in the
 * arguments the base fragment reads: prefilled user data, payment registration, completion of
 * the signed-in user's data, or completion of a social sign-in.
 */
class RegisterFragment : BaseSignInRegisterFragment() {

    override fun getFragmentType(): Int = 2

    companion object {

        private fun create(arguments: Bundle.() -> Unit): RegisterFragment =
            RegisterFragment().apply { this.arguments = Bundle().apply(arguments) }

        /** Plain registration, prefilled with [userData] when given. */
        @JvmStatic
        fun newInstance(userData: UserBasicData?): RegisterFragment =
            create { putParcelable("userData", userData) }

        /** Registration needed before paying. */
        @JvmStatic
        fun newPaymentInstance(): RegisterFragment =
            create { putBoolean("isPayment", true) }

        /** The signed-in user completes the account's data. */
        @JvmStatic
        fun newCompleteUserDataInstance(): RegisterFragment =
            create { putBoolean("isProfileCompletion", true) }

        /** The signed-in user completes the account's data with the phone number. */
        @JvmStatic
        fun newPhoneNumberCompletionInstance(): RegisterFragment =
            create { putBoolean("isProfileCompletion", true) }

        /** A social sign-in without an account: registration with the social account's data. */
        @JvmStatic
        fun newSocialProfileCompletionInstance(userData: UserBasicData): RegisterFragment =
            create {
                putParcelable("userData", userData)
                putBoolean("isSocialLoginCompletion", true)
            }
    }
}
