/*
 * Wraps a biometric check with a password fallback in an RxJava Completable, where each
 * subscription builds one prompt instance bound to its emitter and starts it. The system biometric
 * prompt either completes the emitter directly, sends an error, or hands over to a password
 * dialog. The dialog passes the typed text to the caller's verifier and completes only when that
 * verifier's Completable completes. A shared AtomicBoolean guards showPasswordDialog and
 * emitError, so only the first of those calls acts on an instance. The emitter's disposable always
 * points at whatever UI is current, so disposing the subscription closes it.
 */
package app.biometric

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import eu.syrelio.features.biometricprompt.AuthCancelledError
import eu.syrelio.features.biometricprompt.AuthError
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Action
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import databinding.PasswordDialogBinding
import eu.syrelio.R

/**
 * The constructor is private, so instances come only from the factories, one per subscription,
 * each bound to a single emitter.
 */
class BiometricPasswordPrompt private constructor(
    private val activity: FragmentActivity,
    private val emitter: CompletableEmitter,
    private val title: String,
    private val cancelText: String?,
    private val verifier: (String) -> Completable
) {
    companion object {
        @JvmStatic
        fun prompt(
            activity: FragmentActivity,
            title: String,
            cancelText: String?,
            verifyPassword: (String) -> Completable
        ): Completable =
            promptCancellable(
                activity,
                title,
                cancelText,
                verifyPassword = verifyPassword
            )

        /**
         * The Completable is cold: every subscribe builds a new instance and calls start.
         * cancellable defaults to false, so prompt() always begins with the biometric prompt,
         * while true goes straight to the password dialog.
         */
        @JvmStatic
        fun promptCancellable(
            activity: FragmentActivity,
            title: String,
            cancelText: String?,
            cancellable: Boolean = false,
            verifyPassword: (String) -> Completable
        ): Completable =
            Completable.create { emitter ->
                BiometricPasswordPrompt(
                    activity = activity,
                    emitter = emitter,
                    title = title,
                    cancelText = cancelText,
                    verifier = verifyPassword
                ).start(cancellable)
            }
    }

    /**
     * Set by whichever of showPasswordDialog or emitError runs first; later calls to either return
     * without effect.
     */
    private val completedFlag = AtomicBoolean(false)
    /**
     * Starts out already disposed, so replaceSubscription can dispose it unconditionally on the
     * first password attempt.
     */
    private var subscription: Disposable = Disposables.disposed()

    fun start(cancellable: Boolean) {
        if (cancellable) {
            showPasswordDialog()
        } else {
            startBiometric()
        }
    }

    private fun startBiometric() {
        // Lets the callback cancel the prompt it belongs to
        var promptRef: BiometricPrompt? = null
        val biometricPrompt = BiometricPrompt(
            activity,
            MainThreadExecutor(),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(
                    errorCode: Int,
                    errString: CharSequence
                ) {
                    // Hardware, lockout and enrolment errors open the dialog with the system
                    // message. Timeout and cancel become AuthCancelledError. Missing hardware or
                    // the "Use Password" button opens the dialog with no message. Every other code
                    // is passed on as AuthError with its code and text.
                    when (errorCode) {
                        BiometricPrompt.ERROR_HW_UNAVAILABLE,
                        BiometricPrompt.ERROR_UNABLE_TO_PROCESS,
                        BiometricPrompt.ERROR_NO_SPACE,
                        BiometricPrompt.ERROR_LOCKOUT,
                        BiometricPrompt.ERROR_LOCKOUT_PERMANENT,
                        BiometricPrompt.ERROR_NO_BIOMETRICS ->
                            showPasswordDialog(errString)

                        BiometricPrompt.ERROR_TIMEOUT,
                        BiometricPrompt.ERROR_CANCELED,
                        BiometricPrompt.ERROR_USER_CANCELED ->
                            emitError(AuthCancelledError())

                        BiometricPrompt.ERROR_HW_NOT_PRESENT,
                        BiometricPrompt.ERROR_NEGATIVE_BUTTON ->
                            showPasswordDialog(null)

                        else -> emitError(AuthError(errorCode, errString))
                    }
                    // promptRef is set right after construction and before authenticate, so it is
                    // non-null whenever an error arrives here.
                    promptRef?.cancelAuthentication()
                }

                // A rejected attempt keeps the system prompt open for retries; only terminal
                // errors reach onAuthenticationError.
                override fun onAuthenticationFailed() {
                    // noop
                }

                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult
                ) {
                    // Completes without touching completedFlag.
                    emitter.onComplete()
                }
            }
        )
        promptRef = biometricPrompt
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setNegativeButtonText("Use Password")
            .setTitle(title)
            .setSubtitle(cancelText)
            .build()
        // If the subscriber disposed before this point, nothing is shown; otherwise a later
        // dispose cancels the system prompt.
        if (!emitter.isDisposed) {
            emitter.setDisposable(Disposables.fromRunnable { biometricPrompt.cancelAuthentication() })
            biometricPrompt.authenticate(promptInfo)
        }
    }

    private fun showPasswordDialog(errorMessage: CharSequence? = null) {
        // Makes sure the dialog is built at most once per instance.
        if (!completedFlag.compareAndSet(false, true)) {
            // already completed
            return
        }
        // Themes the inflater and builder with the resource resolved from R.attr.dialogTheme.
        val dialogActivity = ContextThemeWrapper(
            activity,
            run {
                val value = TypedValue()
                activity.theme.resolveAttribute(R.attr.dialogTheme, value, true)
                value.resourceId
            }
        )
        val binding = PasswordDialogBinding.inflate(LayoutInflater.from(dialogActivity))
        binding.errorMessage.text = errorMessage
        // INVISIBLE rather than GONE keeps the message's space reserved, so the layout does not
        // jump when a verification error is shown.
        binding.errorMessage.visibility = if (errorMessage != null) View.VISIBLE else View.INVISIBLE
        // The positive listener is null here; its real click handler is attached in the show
        // listener, which also stops the button from dismissing the dialog on every press.
        val dialog = AlertDialog.Builder(dialogActivity)
            .setView(binding.root)
            .setTitle(title)
            .setMessage(cancelText)
            .setPositiveButton(android.R.string.ok, null)
            .setOnCancelListener { di -> emitter.onError(AuthCancelledError()) }
            .create()
        // getButton returns the OK button only once the dialog is shown, so all wiring happens
        // here.
        dialog.setOnShowListener { di ->
            fun isPasswordValid(password: String?) = password?.length ?: 0 > 1
            val okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            // True while a verification runs, which keeps OK disabled even for a valid password.
            var disablePasswordInput = false

            fun updateSubmitState() {
                okButton.isEnabled =
                    !disablePasswordInput && isPasswordValid(binding.passwordInput.text.toString())
            }
            binding.passwordInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // noop
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    updateSubmitState()
                }

                override fun afterTextChanged(s: Editable?) {
                    // noop
                }
            })
            // Runs once so that OK starts disabled for the empty field.
            updateSubmitState()
            fun reset() {
                binding.progressIndicator.hide()
                disablePasswordInput = false
                updateSubmitState()
            }
            fun processPassword(password: String) {
                binding.errorMessage.visibility = View.INVISIBLE
                // Results are observed on the main thread because both callbacks touch views.
                // doOnSubscribe locks input and shows progress, and doFinally restores the
                // controls after success, error or dispose.
                val disposable = verifier(password)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        binding.progressIndicator.show()
                        disablePasswordInput = true
                        updateSubmitState()
                    }
                    .doFinally(Action { reset() })
                    .subscribe(Action {
                        // Completes the outer Completable before closing the dialog.
                        emitter.onComplete()
                        dialog.dismiss()
                    }) { t ->
                        binding.progressIndicator.visibility = View.GONE
                        binding.errorMessage.text = t.message
                        binding.errorMessage.visibility = View.VISIBLE
                    }
                // Disposes any verification still running, so only the latest attempt can complete
                // the emitter.
                replaceSubscription(disposable)
            }
            binding.passwordInput.setOnEditorActionListener { v, actionId, event: KeyEvent? ->
                return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEND) {
                    val password = v.text.toString()
                    if (isPasswordValid(password)) {
                        processPassword(password)
                    }
                    true
                } else false
            }
            okButton.setOnClickListener {
                val password = binding.passwordInput.text.toString()
                if (isPasswordValid(password)) {
                    processPassword(password)
                }
            }
        }
        dialog.show()
        // Replacing the emitter's disposable disposes the earlier biometric one, per RxJava. From
        // here on, disposing the subscription stops a pending verification and closes the dialog.
        emitter.setDisposable(Disposables.fromRunnable {
            subscription.dispose()
            dialog.dismiss()
        })
    }

    private fun emitError(t: Throwable) {
        if (completedFlag.compareAndSet(false, true)) {
            // tryOnError drops the error if the emitter has already terminated instead of sending
            // it to the global RxJava error handler.
            emitter.tryOnError(t)
        }
    }

    private fun replaceSubscription(s: Disposable) {
        subscription.dispose()
        subscription = s
    }

    /**
     * Posts each callback to the main looper, so the biometric callbacks can build dialogs and
     * touch views.
     */
    private class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }
}
