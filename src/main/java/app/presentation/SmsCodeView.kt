package app.presentation

import eu.syrelio.api.model.BackendError

/**
 * The SMS-code screen as its presenter drives it.
 */
interface SmsCodeView {

    /** A request for a code or the check of a code failed. */
    fun showError(error: BackendError)

    /** A new code was sent after the first one. */
    fun showResendMessage()

    /** A code was read from an incoming SMS. */
    fun setPin(token: String)

    /** The code was accepted: the phone number is verified. */
    fun finishWithSuccess()
}
