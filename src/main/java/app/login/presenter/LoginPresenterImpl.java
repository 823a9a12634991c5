/*
 * Drives a login screen that ends in account deletion. onSubmit only picks a view message from
 * whether the user data reports a password. onPasswordEntered calls the backend's deleteAccount or
 * deleteAccountWithPassword, then on success removes the local user and navigates to main, or on
 * failure shows the error. Results are observed on the Android main thread, so the LoginView
 * callbacks from that request run there.
 */
package app.login.presenter;

import kotlin.Unit;

import eu.syrelio.api.model.user.User;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.network.BackendApi;

import app.user.UserManager;

public final class LoginPresenterImpl implements LoginPresenter {
    public LoginPresenterImpl(LoginView view, BackendApi apiService, User userData, UserManager userManager) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(userData, "userData");
        Intrinsics.checkNotNullParameter(userManager, "userManager");
        this.view = view;
        this.apiService = apiService;
        this.userData = userData;
        this.userManager = userManager;
    }

    /**
     * Success path: drops the local user keyed by userData's getMbAccountName, then leaves the
     * screen; the removal happens before navigation.
     */
    private static final void onPasswordEntered$lambda$0(LoginPresenterImpl presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.userManager.removeUser(presenter.userData.getMbAccountName());
        presenter.view.navigateToMain();
    }

    /**
     * Adapts a Kotlin Function1 to the Rx error consumer; the function's Unit result is discarded.
     */
    private static final void onPasswordEntered$lambda$1(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    // regular methods

    @Override
    public void onSubmit() {
        // No network call happens here; the flag only chooses between the valid-session and
        // password-error messages.
        if (userData.isPasswordAvailable()) {
            view.showSessionValid();
        } else {
            view.showPasswordError();
        }
    }

    @Override
    public void onPasswordEntered(String password) {
        Intrinsics.checkNotNullParameter(password, "userPassword");
        // Error callback object; it reaches the view through getView() on the enclosing presenter
        // and converts the Throwable into a showError call.
        final class LoginErrorHandler extends Lambda implements Function1 {
            LoginErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                handleError((Throwable) value);
                return Unit.INSTANCE;
            }

            public final void handleError(Throwable error) {
                LoginView view = getView();
                // Throws before reaching the view if a null error is passed in.
                Intrinsics.checkNotNull(error);
                view.showError(error);
            }
        }

        // An empty password selects the call without a password; e.g. "" uses deleteAccount(),
        // while "abc" uses deleteAccountWithPassword("abc").
        boolean isEmpty = false;
        if (password.length() == 0) {
            isEmpty = true;
        }
        Completable completable = (isEmpty ? apiService.deleteAccount() : apiService.deleteAccountWithPassword(password)).observeOn(AndroidSchedulers.mainThread());
        Action action = () -> onPasswordEntered$lambda$0(this);
        Function1 errorHandler = new LoginErrorHandler();
        // The Disposable from subscribe is not stored, so nothing in this class cancels the
        // request once it starts.
        completable.subscribe(action, o -> onPasswordEntered$lambda$1(errorHandler, o));
    }

    public final LoginView getView() {
        return this.view;
    }

    private final LoginView view;
    private final BackendApi apiService;
    private final User userData;
    private final UserManager userManager;
}
