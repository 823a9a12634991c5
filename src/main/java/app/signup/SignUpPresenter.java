/*
 * Runs sign-in, plain sign-up and social sign-up requests and reports the outcome to a SignUpView.
 * Each request runs on the io scheduler, delivers results on the main thread and is wrapped in
 * showProgress and hideProgress. Successful registrations pass through validateRegistration, which
 * stores the user or throws EmailNotVerifiedException. Errors go to handleError, which shows the
 * email-not-verified screen, a mapped backend error or a generic error. Social sign-up may then
 * request a callback URL before reporting success.
 */
package app.signup;

import app.ui.ApiObserver;

import app.user.UserManager;

import app.analytics.AnalyticsCategory;
import app.analytics.Analytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.syrelio.App;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.SignUpData;
import eu.syrelio.api.model.signup.SocialMediaAccountData;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.signup.UserResult;
import eu.syrelio.api.model.signup.password.AuthRequest;
import eu.syrelio.features.login.signin.EmailNotVerifiedException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.analytics2.AccountTypeFormatter;
import app.analytics2.AppSettings;
import app.analytics2.PreferenceKey;

import app.log.Logger;

import app.network.BackendErrorMapper;
import app.network.SignUpApi;

public class SignUpPresenter implements SignUpActions {
    /**
     * Set only by signUpWithSocialAccount; handleError reads it to tag registration errors with
     * the social account type.
     */
    private SignUpData signUpData;
    /**
     * Receives the sign-in subscription through loginObserver.onSubscribe.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Shared observer for every signIn call; a result without user data is recorded to Crashlytics
     * and reported as a login error instead of a success.
     */
    private Observer loginObserver = new ApiObserver() {
        public void onLoginResult(UserResult userResult) {
            UserData userData = userResult.getUserData();
            if (userData == null) {
                IllegalStateException e = new IllegalStateException("userData was null");
                FirebaseCrashlytics.getInstance().recordException(e);
                SignUpPresenter.this.reportLoginError(e);
                return;
            }
            // Preferences are written before the user is stored and the view is notified, so the
            // view already sees the updated settings.
            Analytics.trackEvent(AnalyticsCategory.LANDING_PAGE, "LOGIN_SUCCESS");
            AppSettings appSettings = AppSettings.getInstance();
            appSettings.putBoolean(PreferenceKey.NEWSLETTER, userData.isNewsletter());
            appSettings.putBoolean(PreferenceKey.BUSINESS_ACCOUNT, userData.hasBusinessMemberId());
            appSettings.putString(PreferenceKey.REGISTRATION_STATUS, AccountTypeFormatter.describeAccountTypes(userData));
            SignUpPresenter.this.userStore.storeUser(userData);
            SignUpPresenter.this.view.onLoginSuccess(userData);
        }

        @Override
        public void onError(Throwable th) {
            SignUpPresenter.this.reportLoginError(th);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            SignUpPresenter.this.disposables.add(disposable);
        }

        @Override
        public void onNext(Object obj) {
            onLoginResult((UserResult) obj);
        }
    };
    private SignUpApi apiClient;
    /**
     * Social sign-up uses the callback step only when this view also implements SocialSignUpView.
     */
    private SignUpView view;
    private App app;
    private String source;
    private UserManager userStore;

    /**
     * The SignUpApi is read from app.component here, so the component must exist before the
     * presenter is built.
     */
    public SignUpPresenter(SignUpView signupView, App app, String source, UserManager deleteUserManager) {
        this.view = signupView;
        this.app = app;
        this.source = source;
        this.userStore = deleteUserManager;
        //  SignUpApi用于 signUp 的注册请求
        this.apiClient = app.component.getSignUpApi();
    }

    private void onSignUpSuccess(UserData userData) {
        this.view.onRegistrationSuccess(userData);
    }

    private void onSignUpError(Throwable th) {
        handleError(th);
    }

    private void onSocialSignUpSuccess(UserData userData) {
        this.view.onRegistrationSuccess(userData);
    }

    private void onSocialSignUpError(Throwable th) {
        handleError(th);
    }

    /**
     * Emits userData and completes only once the view runs the action; the cast requires a
     * SocialSignUpView.
     */
    private void awaitUserAction(UserData userData, ObservableEmitter<UserData> observableEmitter) {
        ((SocialSignUpView) this.view).runAfterUserAction(() -> {
            observableEmitter.onNext(userData);
            observableEmitter.onComplete();
        });
    }

    private ObservableSource<UserData> socialLogin(String callbackUrl, UserData userData) {
        // The session context is mapped back to userData, and session errors are logged. On a
        // failed request the same userData is emitted once the view runs the action. It subscribes
        // on the main thread because runAfterUserAction works with the view.
        if (callbackUrl != null && this.view instanceof SocialSignUpView) {
            // The request uses the session returned for the registered user's account.
            return this.userStore.sessionFor(userData.getMbAccount()).getApiService().getUrl(callbackUrl)
                    .subscribeOn(Schedulers.io())
                    .map(userDataContext -> userData)
                    .doOnError(Logger::logThrowable)
                    .onErrorResumeNext(Observable.<UserData>create(emitter -> awaitUserAction(userData, emitter))
                            .subscribeOn(AndroidSchedulers.mainThread()));
        }
        // Without a callback URL or a SocialSignUpView, the registered user passes straight
        // through.
        return Observable.just(userData);
    }

    private void handleError(Throwable th) {
        // Checked first because validateRegistration throws this type on purpose, and it carries
        // the user data the view shows.
        if (th instanceof EmailNotVerifiedException) {
            this.view.showEmailNotVerified(((EmailNotVerifiedException) th).getUserData());
            return;
        }
        // A null result from the mapper falls back to the generic error view.
        BackendError backendError = BackendErrorMapper.toBackendError(th);
        if (backendError != null) {
            //信息不为空 跟踪事件
            SignUpData signUpData2 = this.signUpData;
            // Tracks an analytics event only when the stored sign-up data reaches down to social
            // account data; a type T is tracked as T_REGISTER_ERROR.
            if (!(signUpData2 == null || signUpData2.getUserData() == null || this.signUpData.getUserData().getSocialMediaAccountData() == null)) {
                String socialMediaAccountDataType = this.signUpData.getUserData().getSocialMediaAccountData().getType();
                Analytics.trackEvent(AnalyticsCategory.SOCIAL_LOGIN, socialMediaAccountDataType + "_REGISTER_ERROR");
            }
            this.view.showError(backendError);
        } else {
            this.view.showGenericError();
        }
    }

    /**
     * Runs inside the map step, so throwing here turns a successful response into an error that
     * reaches handleError.
     */
    private UserData validateRegistration(UserResult userResult) {
        //获取注册成功后的 userData
        UserData userData = userResult.getUserData();
        String businessMemberId = userData.getBusinessMemberId();
        // Registration is blocked only when the business member ID is non-empty, not "0" and the
        // email is unverified; an ID of "0" or an empty ID passes even with an unverified email.
        if (businessMemberId != null && !businessMemberId.isEmpty() && !businessMemberId.equals("0") && !userData.isEmailVerified()) {
            throw new EmailNotVerifiedException(userData);
        }
        // The label is PAYMENT when sign-up is complete and ORDER otherwise.
        Analytics.trackEventWithLabel(AnalyticsCategory.LANDING_PAGE, "REGISTER_SUCCESS", userData.isSignUpComplete() ? "PAYMENT" : "ORDER");
        //存储User
        this.userStore.storeUser(userData);
        return userData;
    }

    /**
     * Tracks LOGIN_ERROR for every login failure, then shows the mapped or the generic error.
     */
    private void reportLoginError(Throwable th) {
        BackendError backendError = BackendErrorMapper.toBackendError(th);
        Analytics.trackEvent(AnalyticsCategory.LANDING_PAGE, "LOGIN_ERROR");
        if (backendError != null) {
            this.view.showError(backendError);
        } else {
            this.view.showGenericError();
        }
    }

    //网络请求
    @Override
    public void signUp() {
        // Plain sign-up sends only device info, and this request is not kept in the signUpData
        // field.
        SignUpData signUpData2 = new SignUpData();
        signUpData2.setDeviceInfo(this.app.getDeviceInfo());
        // doFinally hides progress on success, on error and on disposal.
        this.apiClient.signUp(signUpData2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> this.view.showProgress())
                .doFinally(() -> this.view.hideProgress())
                .map(userResult -> validateRegistration((UserResult) userResult))
                .subscribe(userData -> onSignUpSuccess((UserData) userData), error -> onSignUpError(error));
    }

    @Override
    public void signUpWithSocialAccount(UserData userData, String socialMediaToken) {
        // Keeps the request in the field so handleError can read the social account type if
        // registration fails.
        SignUpData signUpData2 = new SignUpData();
        this.signUpData = signUpData2;
        signUpData2.setDeviceInfo(App.getInstance().deviceInfo());
        this.signUpData.setUserData(userData);
        this.signUpData.setSocialMediaToken(socialMediaToken);
        this.signUpData.setAttributedAppId(this.source);
        SocialMediaAccountData socialMediaAccountData = userData.getSocialMediaAccountData();
        // Read before the request so the flatMap step can use it; null when the user has no social
        // account data.
        String callbackUrl = socialMediaAccountData != null ? socialMediaAccountData.getCallbackUrl() : null;
        // Validation runs on the main thread after the first observeOn, socialLogin may switch
        // threads, and the second observeOn brings results back to the main thread before
        // hideProgress and the callbacks.
        this.apiClient.registerUser(this.signUpData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> this.view.showProgress())
                .map(userResult -> validateRegistration((UserResult) userResult))
                .flatMap(registeredUser -> socialLogin(callbackUrl, (UserData) registeredUser))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> this.view.hideProgress())
                .subscribe(loggedInUser -> onSocialSignUpSuccess((UserData) loggedInUser), error -> onSocialSignUpError(error));
    }

    @Override
    public void signIn(String email, String password) {
        AuthRequest authRequest = new AuthRequest();
        authRequest.setDeviceInfo(App.getInstance().deviceInfo());
        authRequest.setEmail(email);
        authRequest.setPassword(password);
        // Results and errors go to the shared loginObserver rather than to per-call lambdas.
        this.apiClient.loginWithFms(true, authRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> this.view.showProgress())
                .doFinally(() -> this.view.hideProgress())
                .subscribe(this.loginObserver);
    }
}
