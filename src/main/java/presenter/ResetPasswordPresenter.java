package presenter;

import app.auth.PasswordResetCallback;
import app.network.BackendErrorMapper;
import app.network.SignUpApi;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.password.PasswordResetRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the backend for a password-reset mail to an address and reports the outcome to the screen
 * on the main thread: the backend's title and text, or its error.
 */
public final class ResetPasswordPresenter {
    private final PasswordResetCallback view;
    private final SignUpApi signUpApi;

    public ResetPasswordPresenter(PasswordResetCallback view, SignUpApi signUpApi) {
        this.view = view;
        this.signUpApi = signUpApi;
    }

    /**
     * Starts the request; the screen hears onResetStarted first. Disposing the result drops the
     * answer.
     */
    public Disposable resetPassword(String email) {
        view.onResetStarted();
        PasswordResetRequest request = new PasswordResetRequest();
        request.setEmail(email);
        return signUpApi.resetPassword(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPasswordResetResult, this::onError);
    }

    private void onError(Throwable error) {
        BackendError backendError = BackendErrorMapper.toBackendError(error);
        // Errors without the backend's answer (no connection, for example) get the generic text.
        if (backendError != null) {
            view.showError(backendError);
        } else {
            view.showGenericError();
        }
    }
}
