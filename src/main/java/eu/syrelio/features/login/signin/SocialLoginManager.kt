/*
 * Runs Google, Amazon and Facebook sign-in for one screen by owning a presenter per provider and a
 * Facebook callback manager, all built from the constructor's views, API service and user manager.
 * Callers check availability, start a login, then forward activity results to onActivityResult,
 * which offers them to the Google presenter first and hands the rest to the Facebook callback
 * manager. Amazon instead opens a server form in a custom tab, and the Uri that comes back must be
 * passed to handleAmazonCallback. initFacebook must run before a Facebook login so the result
 * callback is registered, and clear must come last because every public method throws once it has
 * run.
 */
package eu.syrelio.features.login.signin

import app.signup2.SignupView
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import app.branding2.BrandingRepository
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import app.core.ColorIds
import app.core.Strings
import eu.syrelio.App
import eu.syrelio.api.model.signup.AmazonCallback
import login.facebook.FacebookLoginPresenter
import login.facebook.SocialLoginView
import app.network2.UserAgentParamsInterceptor
import logs.AppLogger
import app.network.SignUpApi
import app.signin.GoogleSignInPresenter
import app.signin.LoginView
import app.signup.SignInAmazonPresenter
import app.user.UserManager
import java.util.Locale
import java.util.UUID

class SocialLoginManager(
    private val context: Context,
    googleView: LoginView,
    amazonCallback: SignupView,
    facebookView: SocialLoginView,
    apiService: SignUpApi,
    userManager: UserManager
) {

    /**
     * Callers pass only the context and the three views, so an implementation has to supply the
     * API service and user manager itself.
     */
    interface SocialLoginManagerFactory {
        fun create(
            context: Context,
            googleView: LoginView,
            amazonCallback: SignupView,
            facebookView: SocialLoginView
        ): SocialLoginManager
    }

    private val googleLogin = GoogleSignInPresenter(googleView, apiService, userManager)
    private val amazonLogin = SignInAmazonPresenter(view = amazonCallback, apiService = apiService, userManager = userManager)
    private val facebookLogin = FacebookLoginPresenter(facebookView, apiService, userManager)
    /**
     * Shared by initFacebook, which registers the callback on it, and onActivityResult, which
     * feeds it results; without both, Facebook logins never reach FacebookLoginCallback.
     */
    private val callbackManager = CallbackManager.Factory.create()

    /**
     * Also read by FacebookLoginCallback so a Facebook result that arrives after clear is dropped.
     */
    private var cleared = false
    private fun ensureNotCleared() {
        check(!cleared) { "${SocialLoginManager::class.java.simpleName} is already cleared" }
    }

    /**
     * A second call throws IllegalStateException, because the check runs before the flag is set.
     */
    fun clear() {
        ensureNotCleared()
        cleared = true
        facebookLogin.stopFacebookLogin()
        googleLogin.release()
    }

    fun handleAmazonCallback(data: Uri) {
        ensureNotCleared()
        // The four required parameters go through checkNotNull, so a redirect missing any of them
        // throws IllegalStateException before the presenter is called; callbackurl may be null.
        val callback = AmazonCallback(
            checkNotNull(data.getQueryParameter("customer_id")),
            checkNotNull(data.getQueryParameter("token")),
            checkNotNull(data.getQueryParameter("email_address")),
            checkNotNull(data.getQueryParameter("name")),
            data.getQueryParameter("callbackurl")
        )
        amazonLogin.signInWithAmazon(callback)
    }

    fun isAmazonAvailable(): Boolean {
        ensureNotCleared()
        // Any non-null mode counts as available; only loginWithAmazon looks at its actual value.
        return BrandingRepository.getInstance().currentBranding.amazonConfig?.mode != null
    }

    fun isFacebookAvailable(): Boolean {
        ensureNotCleared()
        // Facebook counts as configured when the facebookAppId string resource is non-empty.
        return context.getString(Strings.facebookAppId).isNotEmpty()
    }

    fun isGoogleAvailable(): Boolean {
        ensureNotCleared()
        val googleApi = GoogleApiAvailability.getInstance()
        // Only SUCCESS counts; any other status, such as services missing or needing an update,
        // gives false.
        return googleApi.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    fun loginWithAmazon(errorCallback: () -> Unit) {
        ensureNotCleared()
        check(isAmazonAvailable()) { "Amazon login is not available" }
        // The cast requires the application context to be App, otherwise it throws
        // ClassCastException.
        val networkPreferences = (context.applicationContext as App).component.preferences
        val interceptor = UserAgentParamsInterceptor(networkPreferences)
        // For example, with locale "en" the tab opens baseUrl/auth/amazon/form?request_id=<random
        // UUID>&locale=en plus the interceptor's parameters, and sandbox=true is appended only
        // when the branding mode is exactly "SANDBOX".
        val uri = networkPreferences
            .baseUrl
            .buildUpon()
            .appendEncodedPath("auth/amazon/form")
            .appendQueryParameter("request_id", UUID.randomUUID().toString())
            .appendQueryParameter("locale", Locale.getDefault().language)
            .also(interceptor::addQueryParams)
            .also { builder ->
                val mode = BrandingRepository.getInstance().currentBranding.amazonConfig?.mode
                if (mode == "SANDBOX") {
                    builder.appendQueryParameter("sandbox", "true")
                }
            }.build()

        val intent = CustomTabsIntent.Builder().run {
            setToolbarColor(context.getColor(ColorIds.colorSlot02))
            build()
        }

        // Any exception from launching is logged wrapped in IllegalStateException and reported
        // through errorCallback instead of reaching the caller.
        try {
            intent.launchUrl(context, uri)
        } catch (e: Exception) {
            AppLogger.logThrowable(IllegalStateException("Amazon login failed", e))
            errorCallback()
        }
    }

    fun loginWithFacebook(activity: Activity) {
        ensureNotCleared()
        check(isFacebookAvailable()) { "Facebook login is not available" }
        LoginManager.getInstance().run {
            // Logging out first drops any current Facebook session before the new read-permission
            // login starts.
            logOut()
            logInWithReadPermissions(
                activity,
                listOf(
                    "public_profile",
                    "email"
                )
            )
        }
    }

    /**
     * Same flow as loginWithFacebook, but the fragment receives the result, so its
     * onActivityResult has to forward it here.
     */
    fun loginWithFacebookFragment(fragment: Fragment) {
        ensureNotCleared()
        check(isFacebookAvailable()) { "Facebook login is not available" }
        LoginManager.getInstance().run {
            logOut()
            logInWithReadPermissions(
                fragment,
                listOf(
                    "public_profile",
                    "email"
                )
            )
        }
    }

    fun loginWithGoogle() {
        ensureNotCleared()
        check(isGoogleAvailable()) { "Google login is not available" }
        googleLogin.startSignIn()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ensureNotCleared()

        // handleActivityResult returning true means the Google presenter consumed the result; only
        // otherwise does the Facebook callback manager see it.
        if (!googleLogin.handleActivityResult(requestCode, resultCode, data)) {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun initFacebook(errorCallback: () -> Unit) {
        ensureNotCleared()
        // With no Facebook app id the SDK is neither initialised nor given a callback, so Facebook
        // results are never handled.
        if (!isFacebookAvailable()) return
        val applicationContext = context.applicationContext
        FacebookSdk.sdkInitialize(applicationContext)

        LoginManager.getInstance().registerCallback(callbackManager, FacebookLoginCallback(errorCallback))
    }

    fun startGoogleSignIn(activity: Activity) {
        ensureNotCleared()
        // The presenter starts its intent through the given launcher, so results return to this
        // activity's onActivityResult.
        googleLogin.setupGoogleApiClient(activity) { intent, requestCode -> activity.startActivityForResult(intent, requestCode) }
    }

    fun startGoogleSignInFromFragment(fragment: Fragment) {
        ensureNotCleared()
        // Launching through the fragment sends the result to the fragment rather than to its
        // activity.
        googleLogin.setupGoogleApiClient(fragment.requireContext()) { intent, requestCode -> fragment.startActivityForResult(intent, requestCode) }
    }

    /**
     * Inner class so it can read cleared and reach facebookLogin and context of the enclosing
     * manager.
     */
    private inner class FacebookLoginCallback(
        private val errorCallback: () -> Unit
    ) : FacebookCallback<LoginResult> {

        override fun onSuccess(result: LoginResult) {
            onSuccess0(result)
        }

        /**
         * A cancelled login is ignored and does not trigger errorCallback.
         */
        override fun onCancel() {}

        override fun onError(error: FacebookException) {
            errorCallback()
        }

        fun onSuccess0(result: LoginResult) {
            if (cleared) return
            facebookLogin.startFacebookLogin(context, result)
        }
    }
}
