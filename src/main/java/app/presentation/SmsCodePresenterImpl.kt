package app.presentation

import app.log.Logger
import app.network.BackendApi
import app.network.BackendErrorMapper
import eu.syrelio.api.model.BackendError
import eu.syrelio.api.model.signup.RequestVerificationData
import eu.syrelio.api.model.signup.SubmitVerificationData
import eu.syrelio.features.login.smscode.SmsCodeRetriever
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Verifies the user's phone number through the backend: each request sends a code by SMS, the
 * retriever reads it from the incoming SMS into the view, and the submitted code is checked by
 * the backend. Results reach the view on the main thread.
 */
class SmsCodePresenterImpl(
    private val view: SmsCodeView,
    private val retriever: SmsCodeRetriever,
    private val apiService: BackendApi
) : SmsCodePresenter {

    private val requests = CompositeDisposable()
    private var codeSubscription: Disposable? = null

    /** How many codes were sent; every one after the first is a resend. */
    private var sentCodes = 0

    override fun requestSmsCode() {
        // A code read for an earlier request no longer counts.
        retriever.reset()
        retriever.startListening()
        val data = RequestVerificationData().apply {
            setVerificationReason(REASON_PHONE_NUMBER)
            setVerificationType(TYPE_SMS)
        }
        requests.add(
            apiService.requestVerification(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        sentCodes++
                        if (sentCodes > 1) {
                            view.showResendMessage()
                        }
                    },
                    ::onError
                )
        )
    }

    override fun submitCode(code: String) {
        val data = SubmitVerificationData().apply {
            setVerificationCode(code)
            setVerificationType(TYPE_SMS)
        }
        requests.add(
            apiService.submitVerification(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::finishWithSuccess, ::onError)
        )
    }

    override fun resume() {
        codeSubscription?.dispose()
        codeSubscription = retriever.codeObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::setPin)
    }

    override fun pause() {
        codeSubscription?.dispose()
        codeSubscription = null
    }

    override fun destroy() {
        pause()
        requests.clear()
    }

    private fun onError(error: Throwable) {
        Logger.logThrowable(error)
        // An error without the backend's answer (no connection, for example) is shown as an
        // unknown error.
        view.showError(BackendErrorMapper.toBackendError(error) ?: BackendError())
    }

    private companion object {
        /** "versandart": the code goes out by SMS. */
        const val TYPE_SMS = "SMS"

        /** "versandgrund": the phone number is being verified. */
        const val REASON_PHONE_NUMBER = "TELEFONNUMMER"
    }
}
