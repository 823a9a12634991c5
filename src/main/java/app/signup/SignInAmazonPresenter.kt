/*
 * Signs a user in with the Amazon details held in an AmazonCallback. The login request runs on the
 * IO scheduler and its result is handled on the main thread, with progress shown while it runs. If
 * the backend returns user data, the account already exists: preferences are stored, a session is
 * opened and the optional callback URL is called before success is reported. Otherwise the
 * callback's details fill in a registration form for the user to complete. Login errors are
 * logged, then shown as a mapped backend error or as a generic one.
 */
package app.signup

import app.analytics.Analytics
import app.analytics.AnalyticsCategory
import app.analytics2.AccountTypeFormatter
import app.analytics2.AppSettings
import app.analytics2.PreferenceKey
import app.log.Logger
import app.network.BackendErrorMapper
import app.network.SignUpApi
import app.signup2.SignupView
import app.user.UserManager
import eu.syrelio.api.model.signup.AmazonCallback
import eu.syrelio.api.model.signup.AmazonLoginRequest
import eu.syrelio.api.model.signup.SocialMediaAccountData
import eu.syrelio.api.model.signup.UserBasicData
import eu.syrelio.api.model.signup.UserResult
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SignInAmazonPresenter(private val view: SignupView,
                            private val apiService: SignUpApi,
                            private val userManager: UserManager) {

    fun signInWithAmazon(callback: AmazonCallback) {
        // Progress is hidden on terminate, so it goes away on both success and error.
        apiService.loginWithAmazon(AmazonLoginRequest(callback.customerId, callback.token, callback.email))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe{view.showProgress()}
                .doOnTerminate{view.hideProgress()}
              .subscribe(
                        { result ->
                            if (result.userData != null) {
                                // Non-null user data means the Amazon account is already
                                // registered.
                                completeRegistration(result, callback)
                            } else {
                                prepareRegistration(callback)
                            }
                        },
                        { error ->
                            Logger.logThrowable(error)
                            // A null result means the error could not be mapped, so the generic
                            // message is used.
                            val backendError = BackendErrorMapper.toBackendError(error)
                            if(backendError != null) {
                                view.showError(backendError)
                            } else {
                                view.showGenericError()
                            }
                        }
                )
    }

    private fun completeRegistration(result: UserResult, callback: AmazonCallback) {
        // Amazon user exists
        val userData = result.userData
        Analytics.trackEvent(AnalyticsCategory.SOCIAL_LOGIN, "AMAZON_LOGIN_SUCCESS")
        AppSettings.instance.apply {
            putBoolean(PreferenceKey.NEWSLETTER, userData.isNewsletter())
            putBoolean(PreferenceKey.BUSINESS_ACCOUNT, userData.hasBusinessMemberId())
            putString(PreferenceKey.REGISTRATION_STATUS, AccountTypeFormatter.describeAccountTypes(userData))
        }

        // The session's API service is the one used for the callback URL, so that request runs as
        // the signed-in user.
        val backendApi = userManager.sessionFor(userData).apiService

        val callbackUrl = callback.callbackUrl
        // A null or empty URL skips the request and reports success at once.
        if (callbackUrl?.isNotEmpty() == true) {
            view.showProgress()
            val observable = backendApi.getUrl(callbackUrl)
            // Only completion matters, so the response body is dropped. Failures are logged and
            // hide progress, then resolve once the user acts, so success is always reported in the
            // end.
            observable.ignoreElements().subscribeOn(Schedulers.io())
                    .doOnError{Logger.logThrowable(it)}
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnEvent{view.hideProgress()}
                    // On failure, continue only once the user has acted
                    .onErrorResumeNext {
                        // The view must also implement SocialSignUpView, or this cast
                        // throws.
                        Completable.create { s ->
                            (view as SocialSignUpView).runAfterUserAction { s.onComplete() }
                        }
                    }.subscribe{view.onSignupSuccess()}
        } else {
            view.onSignupSuccess()
        }
    }

    private fun prepareRegistration(callback: AmazonCallback) {
        val data = UserBasicData()
        data.setEmail(callback.email)

        // The name is split on single spaces. "a" sets only the last name and "a b" sets first "a"
        // and last "b". Three or more tokens, including empty tokens from double spaces, set no
        // name at all.
        val nameTokens = callback.name.split(' ')
        if (nameTokens.size == 1) {
            data.setLastName(nameTokens[0])
        } else if (nameTokens.size == 2) {
            data.setFirstName(nameTokens[0])
            data.setLastName(nameTokens[1])
        }
        // The social account record of type AMAZON carries the ID, token and callback URL for the
        // later registration.
        val socialAccountData = SocialMediaAccountData()
        socialAccountData.setID(callback.customerId)
        socialAccountData.setSocialMediaToken(callback.token)
        socialAccountData.setType("AMAZON")
        socialAccountData.setCallbackUrl(callback.callbackUrl)
        data.setSocialMediaAccountData(socialAccountData)
        view.showUserData(data)
    }
}
