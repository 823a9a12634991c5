package app.presentation

/**
 * Requests verification codes by SMS, picks a code up from an incoming SMS and submits the code
 * the user confirms.
 */
interface SmsCodePresenter {

    /** Sends a (new) code to the phone number and listens for the SMS that carries it. */
    fun requestSmsCode()

    /** Submits a code; success finishes the screen. */
    fun submitCode(code: String)

    /** The screen is shown: codes read from SMS reach the view. */
    fun resume()

    /** The screen is hidden: codes read from SMS no longer reach the view. */
    fun pause()

    /** The screen's view is gone: every running request is dropped. */
    fun destroy()
}
