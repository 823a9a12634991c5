/*
 * Drives Google sign-in for a login screen. setupGoogleApiClient builds and connects a Google API
 * client, startSignIn launches the sign-in activity, and handleActivityResult routes the returned
 * result into a backend Google login call. A backend answer without user data shows the collected
 * Google profile for registration, while one with user data stores settings and the user and
 * reports success. setupGoogleApiClient must run before startSignIn and release, since both use
 * the client and launcher it assigns.
 */
package app.signin;

import app.analytics.Analytics;
import app.analytics.AnalyticsCategory;
import app.analytics2.AccountTypeFormatter;
import app.analytics2.AppSettings;
import app.analytics2.PreferenceKey;
import app.core.Strings;
import app.log.Logger;
import logs.AppLogger;
import app.network.BackendErrorMapper;
import app.network.SignUpApi;
import app.user.UserManager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.android.gms.auth.api.Auth;
import eu.syrelio.App;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.GoogleLoginRequest;
import eu.syrelio.api.model.signup.SocialMediaAccountData;
import eu.syrelio.api.model.signup.UserBasicData;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.signup.UserResult;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GoogleSignInPresenter implements GoogleApiClient.OnConnectionFailedListener {

  private final LoginView loginView;
  private final SignUpApi loginApi;
  private UserManager userStore;
  private GoogleApiClient googleApiClient;
  private Context context;
  private ActivityLauncher activityLauncher;
  /**
   * Holds backend login subscriptions so that release can cancel them; each one is added in
   * onSubscribe.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Lets clearPossibleAccounts clear the account only once per presenter, because clearing
   * reconnects and onConnected fires again.
   */
  private boolean clearingAccounts = false;

  /**
   * One shared observer handles every loginWithGoogle call; it reads userBasicData, which
   * handleSignInResult sets just before subscribing.
   */
  private Observer signInObserver = new SignInObserver();

  private class SignInObserver implements Observer {

    @Override
    public void onSubscribe(Disposable disposable) {
      disposables.add(disposable);
    }

    /**
     * A result with null user data is treated as a new user, so the view gets the profile data
     * gathered from Google to continue registration.
     */
    void handleUserResult(UserResult registerResult) {

      if (registerResult.getUserData() == null) { // NEW USER
        loginView.showUserData(userBasicData);
      }
      else {
        Analytics.trackEvent(AnalyticsCategory.SOCIAL_LOGIN, "GOOGLE_LOGIN_SUCCESS");

        final UserData userData = registerResult.getUserData();
        // Stores the newsletter flag, the business-account flag and an account-type description
        // before saving the user, so these settings are in place by the time onSignupSuccess runs.
        final AppSettings settings = AppSettings.getInstance();
        settings.putBoolean(
            PreferenceKey.NEWSLETTER,
            userData.isNewsletter()
        );
        settings.putBoolean(
            PreferenceKey.BUSINESS_ACCOUNT,
            userData.hasBusinessMemberId()
        );
        final String registrationStatus = AccountTypeFormatter.describeAccountTypes(userData);
        settings.putString(
            PreferenceKey.REGISTRATION_STATUS,
            registrationStatus
        );

        userStore.saveUser(userData);
        loginView.onSignupSuccess();
      }
    }

    @Override public void onComplete() {
      loginView.hideProgress();
    }

    @SuppressWarnings("unchecked")
    @Override public void onNext(Object value) {
      handleUserResult((UserResult) value);
    }

    /**
     * Progress is hidden on both completion and error; an error that the mapper cannot turn into a
     * BackendError shows no message.
     */
    @Override public void onError(Throwable e) {
      loginView.hideProgress();
      final BackendError backendError = BackendErrorMapper.toBackendError(e);
      if (backendError != null) {
        loginView.showError(backendError.getErrorText());
      }
    }

  }

  public GoogleSignInPresenter(LoginView loginView, SignUpApi loginApi, UserManager userStore) {
    this.loginView = loginView;
    this.loginApi = loginApi;
    this.userStore = userStore;
  }

  /**
   * Returns true only for request code 2001, the code startSignIn uses, so the caller can pass
   * other results on; the data intent goes to the Google sign-in API to extract the result.
   */
  public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 2001) {
      GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
      handleSignInResult(result);
      return true;
    }

    return false;
  }

  /**
   * Needs setupGoogleApiClient to have run, since googleApiClient is only assigned there.
   */
  public void release() {
    disposables.clear();
    googleApiClient.disconnect();
  }

  /**
   * Requests an ID token for the web client ID from resources, plus the email; the backend login
   * request later carries both. Connecting triggers onConnected, which clears the default account
   * once.
   */
  public void setupGoogleApiClient(Context context, ActivityLauncher activityLauncher) {
    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(context.getString(Strings.WEB_CLIENT_ID))
        .requestEmail().build();

    // Build a GoogleApiClient with access to the Google Sign-In API and the
    // options specified by gso.
    googleApiClient = new GoogleApiClient.Builder(context)
        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
        .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
          @Override public void onConnected(Bundle bundle) {
            clearPossibleAccounts();
          }

          @Override public void onConnectionSuspended(int i) {
          }
        })
        .build();

    this.context = context;
    this.activityLauncher = activityLauncher;
    googleApiClient.connect();
  }

  /**
   * Throws until setupGoogleApiClient has stored the launcher, then logs a breadcrumb to
   * Crashlytics and launches the sign-in intent with request code 2001, which handleActivityResult
   * matches.
   */
  public void startSignIn() {
    if (activityLauncher == null) {
      throw new IllegalStateException("you have to call setupGoogleApiClient first");
    }
    final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
    crashlytics.log("Google Start sign in");
    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
    activityLauncher.startActivityForResult(signInIntent, 2001);
  }

  private UserBasicData userBasicData;

  /**
   * On success, builds two payloads from the account: the login request sent to the backend, and
   * userBasicData, kept for the new-user path in SignInObserver. Both carry the account ID and the
   * ID token.
   */
  private void handleSignInResult(GoogleSignInResult result) {
    if (result != null && result.isSuccess()) {
      loginView.showProgress();
      GoogleSignInAccount acct = result.getSignInAccount();

      String lastName = acct.getFamilyName();
      String firstName = acct.getGivenName();
      String email = acct.getEmail();

      GoogleLoginRequest googleLoginRequest = new GoogleLoginRequest();
      googleLoginRequest.setDeviceInfo(App.getInstance().deviceInfo());
      googleLoginRequest.setEmail(email);
      googleLoginRequest.setGoogleID(acct.getId());
      googleLoginRequest.setToken(acct.getIdToken());

      // Stored in a field rather than a local, because the observer reads it later on the main
      // thread when the backend answers.
      userBasicData = new UserBasicData();
      userBasicData.setFirstName(firstName);
      userBasicData.setLastName(lastName);
      userBasicData.setEmail(email);

      SocialMediaAccountData socialData = new SocialMediaAccountData();
      final Uri googlePhotoUrl = acct.getPhotoUrl();
      // The photo URL may be absent, in which case no user image is set.
      if (googlePhotoUrl != null) {
        userBasicData.setUserImage(googlePhotoUrl.toString());
      }
      socialData.setID(acct.getId());
      socialData.setType("GOOGLE");
      socialData.setSocialMediaToken(acct.getIdToken());

      userBasicData.setSocialMediaAccountData(socialData);

      // The request runs on the io scheduler and results arrive on the main thread, where the
      // observer's view calls run.
      loginApi.loginWithGoogle(googleLoginRequest)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(signInObserver);
    }
    else {
      // A failed or null result is logged, then the Google status message is shown; when there is
      // no message, a localized generic error is shown instead, and that fallback needs the
      // context from setupGoogleApiClient.
      logSignInError(result);
      Status status = result != null ? result.getStatus() : null;
      String message = status != null ? status.getStatusMessage() : null;
      if (TextUtils.isEmpty(message)) {
        if (context == null) {
          throw new IllegalStateException("Context is null");
        }
        message = context.getString(Strings.googleLoginError);
      }
      loginView.showError(message);
    }
  }

  /**
   * Builds text such as: Google sign-in error. status: <status>, status message: "<msg>" (or null,
   * without quotes). It reports this as an IllegalStateException to both loggers; the exception is
   * recorded, not thrown.
   */
  private void logSignInError(Result error) {
    final Status status = error != null ? error.getStatus() : null;
    final String statusMessage = status != null ? status.getStatusMessage() : null;

    final StringBuilder messageBuilder = new StringBuilder();
    messageBuilder.append("Google sign-in error. ");
    messageBuilder.append("status: ").append(status).append(", ");
    messageBuilder.append("status message: ");
    if (statusMessage != null) {
      messageBuilder.append('"').append(statusMessage).append('"');
    }
    else {
      messageBuilder.append("null");
    }

    final IllegalStateException exception = new IllegalStateException(messageBuilder.toString());
    Logger.logThrowable(exception);
    AppLogger.INSTANCE.logThrowable(exception);
  }

  /**
   * Runs on every connect; the flag keeps the reconnect started here from clearing again and
   * looping.
   */
  private void clearPossibleAccounts() {
    if (clearingAccounts) return;
    clearingAccounts = true;

    final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
    crashlytics.log("Google Connected - clear possible accounts");

    googleApiClient.clearDefaultAccountAndReconnect();
  }

  /**
   * No handling: a failed connection is not reported to the view.
   */
  @Override public void onConnectionFailed(ConnectionResult connectionResult) {
  }
}
