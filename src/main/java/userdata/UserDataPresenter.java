package userdata;

import app.network.BackendApi;
import app.network.BackendErrorMapper;
import app.signup.SignUpDataHandler;
import app.signup.SignUpResultListener;
import app.signup2.SignupView;
import app.user.UserViewModel;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.signup.UserRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the user's edited data (name, phone number, payment address...) to the backend. The
 * answer updates the account's user view model and reaches the listener on the main thread:
 * onUserDataStored, then onSignUpSuccess; a failure gives showError, or showGenericError when
 * the backend gave no error of its own. A listener that is a SignupView also sees the progress.
 */
public final class UserDataPresenter implements SignUpDataHandler {
    private final SignUpResultListener listener;
    private final BackendApi apiService;
    private final UserViewModel userViewModel;
    private Disposable request = Disposables.disposed();

    /**
     * The account's preferences are not read here: the stored user is updated through the user
     * view model.
     */
    public UserDataPresenter(SignUpResultListener listener, BackendApi apiService,
                             UserViewModel userViewModel, app.locale.Preferences preferences) {
        this.listener = listener;
        this.apiService = apiService;
        this.userViewModel = userViewModel;
    }

    @Override
    public void showProgress() {
        if (listener instanceof SignupView) {
            ((SignupView) listener).showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (listener instanceof SignupView) {
            ((SignupView) listener).hideProgress();
        }
    }

    /** Sends the data; a request still running is dropped first. */
    @Override
    public void showUserData(UserData data) {
        clear();
        UserRequest userRequest = new UserRequest();
        userRequest.setUserData(data);
        showProgress();
        request = apiService.updateUser(userRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideProgress)
                .subscribe(this::onStored, this::onError);
    }

    /** Drops the running request; its answer no longer reaches the listener. */
    @Override
    public void clear() {
        request.dispose();
    }

    private void onStored(UserData stored) {
        userViewModel.onUserDataLoaded(stored);
        listener.onUserDataStored(stored);
        listener.onSignUpSuccess(stored);
    }

    private void onError(Throwable error) {
        BackendError backendError = BackendErrorMapper.toBackendError(error);
        if (backendError != null) {
            listener.showError(backendError);
        } else {
            listener.showGenericError();
        }
    }
}
