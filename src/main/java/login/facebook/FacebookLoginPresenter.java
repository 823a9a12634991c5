/*
 * Signs a user in with Facebook in two steps: startFacebookLogin fetches the user's id, names and
 * email from the Graph API through GraphRequestSingles. onGraphResponse then passes that profile
 * and the SDK's current access token to loginWithFacebookProfile, which sends a login request to
 * the backend on the io scheduler. The reply comes back on the main thread. A reply without user
 * data sends the assembled profile to the view to finish sign-up, and one with user data is saved
 * as a completed login. The subscription field holds the latest step, so disposing it stops the
 * flow.
 */
package login.facebook;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import eu.syrelio.App;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.FacebookLoginRequest;
import eu.syrelio.api.model.signup.SocialMediaAccountData;
import eu.syrelio.api.model.signup.UserBasicData;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.signup.UserResult;
import eu.syrelio.features.login.social.facebook.FacebookRequestException;

import app.analytics.Analytics;
import app.analytics.AnalyticsCategory;
import app.analytics2.AccountTypeFormatter;
import app.analytics2.AppSettings;
import app.analytics2.PreferenceKey;
import app.log.Logger;
import app.network.BackendErrorMapper;
import app.network.SignUpApi;
import app.user.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLoginPresenter {
    private final SignUpApi apiClient;
    private final UserManager userStore;
    private final SocialLoginView view;
    /**
     * Starts empty so dispose can be called before any login; startFacebookLogin points it at the
     * Graph step and loginWithFacebookProfile replaces it with the backend call.
     */
    private Disposable subscription = Disposables.empty();

    public FacebookLoginPresenter(SocialLoginView view,
                                  SignUpApi apiClient,
                                  UserManager userStore) {
        this.view = view;
        this.apiClient = apiClient;
        this.userStore = userStore;
    }

    /**
     * Expects the profile to hold email, first_name, last_name and id. Only a missing email is
     * handled here; any other missing key makes getString throw JSONException after progress is
     * already shown.
     */
    private void loginWithFacebookProfile(JSONObject profileJson,
                                          AccessToken accessToken)
            throws JSONException {
        view.showProgress();

        if (!profileJson.has("email")) {
            // We can not use this Facebook account to sign up.
            view.showMissingEmail();
            view.hideProgress();
            return;
        }
        String email = profileJson.getString("email");
        String firstName = profileJson.getString("first_name");
        String lastName = profileJson.getString("last_name");
        final FacebookLoginRequest request = new FacebookLoginRequest();
        request.setDeviceInfo(App.getInstance().deviceInfo());
        request.setFacebookID(accessToken.getUserId());
        request.setToken(accessToken.getToken());
        request.setEmail(email);

        SocialMediaAccountData accountData = new SocialMediaAccountData();
        accountData.setSocialMediaToken(accessToken.getToken());
        accountData.setID(accessToken.getUserId());
        accountData.setType("FACEBOOK");

        final UserBasicData userData = new UserBasicData();
        userData.setFirstName(firstName);
        userData.setLastName(lastName);
        userData.setEmail(email);

        // link to the profile image
        String imageUrl = "https://graph.facebook.com/" + profileJson.getString("id") + "/picture?width=512";

        // For an id of 42 this points at the picture endpoint for 42 with a width of 512.
        userData.setUserImage(imageUrl);
        userData.setSocialMediaAccountData(accountData);

        // The SDK login is cleared only after the token and user id were copied into the request
        // and account data, so those copies still carry them.
        LoginManager.getInstance().logOut();

        // This backend call is kept in subscription, so stopFacebookLogin cancels it.
        subscription = apiClient.loginWithFacebook(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                userDataResult -> onLoginComplete(userData, userDataResult),
                throwable -> onLoginError(throwable));
    }

    /**
     * A null user data in the reply hands the locally assembled profile to the view; any user data
     * counts as a finished login.
     */
    private void handleSignupResult(UserBasicData userData, UserResult userResult) {
        Logger.verbose("onNext: ");
        if (userResult.getUserData() == null) {
            view.showUserData(userData);
        } else {
            onLoginSuccess(userResult);
        }
    }


    /**
     * When the mapper returns null, no error is shown, but progress is hidden either way.
     */
    private void onLoginError(Throwable throwable) {
        final BackendError error = BackendErrorMapper.toBackendError(throwable);
        if (error != null) {
            this.view.showError(error);
        }
        this.view.hideProgress();
    }

    /**
     * Only Graph errors that GraphResponseEmitter wrapped as FacebookRequestException reach the
     * view as the SDK's message; other failures, such as a null response or null JSON, are
     * rethrown as IllegalStateException.
     */
    private void onGraphError(Throwable throwable) {
        if (throwable instanceof FacebookRequestException) {
            final String message =
                ((FacebookRequestException) throwable).getError().getErrorMessage();
            this.view.showErrorMessage(message);
        } else {
            throw new IllegalStateException(throwable);
        }
    }

    /**
     * Uses the SDK's current token rather than the one in the LoginResult. If none is set, a null
     * message is shown and the case is recorded, and progress is never shown.
     */
    private void onGraphResponse(JSONObject profileJson) {
        final AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null) {
            this.view.showErrorMessage(null);
            FirebaseCrashlytics.getInstance().recordException(
                new IllegalStateException("accessToken is null"));
            return;
        }
        try {
            loginWithFacebookProfile(profileJson, accessToken);
        } catch (JSONException exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
            this.view.showErrorMessage(exception.getMessage());
            this.view.hideProgress();
        }
    }


    /**
     * Disposes any running Graph or backend step first, so an earlier flow can't deliver results
     * after a restart.
     */
    public void startFacebookLogin(Context context,
                                   LoginResult loginResult) {
        subscription.dispose();
        subscription =
            GraphRequestSingles.INSTANCE
                .requestProfile(callback -> newProfileRequest(loginResult, callback))
                .subscribe(FacebookLoginPresenter.this::onGraphResponse,
                    FacebookLoginPresenter.this::onGraphError);
    }

    /**
     * Builds a /me request on the LoginResult's token, limited to the four values
     * loginWithFacebookProfile reads.
     */
    private static GraphRequest newProfileRequest(LoginResult loginResult,
                                                  GraphRequest.GraphJSONObjectCallback callback) {
        // Parameters for first name, last name, E-mail
        final Bundle parameters = new Bundle();
        parameters.putString("fields", "id,first_name,last_name,email");

        final GraphRequest graphRequest =
            GraphRequest.newMeRequest(loginResult.getAccessToken(), callback);
        graphRequest.setParameters(parameters);
        return graphRequest;
    }

    private void onLoginComplete(UserBasicData userData, UserResult userResult) {
        handleSignupResult(userData, userResult);
        view.hideProgress();
    }

    /**
     * A Graph request already executing is not cancelled; GraphResponseEmitter just drops its
     * result once disposed.
     */
    public void stopFacebookLogin() {
        subscription.dispose();
    }


    /**
     * Runs only when handleSignupResult found user data, so userData is non-null. Settings are
     * written before the user store is updated and the view is told.
     */
    private void onLoginSuccess(UserResult userResult) {
        Analytics.trackEvent(AnalyticsCategory.SOCIAL_LOGIN, "FACEBOOK_LOGIN_SUCCESS");
        final UserData userData = userResult.getUserData();
        final AppSettings appSettings = AppSettings.getInstance();

        appSettings.putBoolean(PreferenceKey.NEWSLETTER, userData.isNewsletter());
        appSettings.putBoolean(PreferenceKey.BUSINESS_ACCOUNT, userData.hasBusinessMemberId());

        String registrationStatus = AccountTypeFormatter.describeAccountTypes(userData);
        appSettings.putString(PreferenceKey.REGISTRATION_STATUS, registrationStatus);

        // update local user account data storage
        userStore.updateUserData(userData);
        view.onSignupSuccess();
    }

}
