/*
 * Sends a password change to the backend and reports the outcome to a PasswordResetCallback view.
 * onSignUpSuccess wraps the UserData in a UserRequest, calls updateUserAccount and observes the
 * result on the Android main thread. On success the presenter invalidates passwordStorage and
 * calls onResetStarted. On failure it maps the error to a BackendError for showError, or calls
 * showGenericError when none can be extracted. checkCredentials is the synchronous check the view
 * runs before sending.
 */
package eu.syrelio.features.login.password.set;

import app.ui.PasswordValidator;

import kotlin.Unit;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.signup.UserRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.network.BackendErrorMapper;
import app.network.BackendApi;

import app.auth.PasswordTimestamp;
import app.auth.PasswordResetCallback;
import app.auth.SignUpCallback;

public final class SetPasswordPresenter implements SignUpCallback {
    /**
     * Lets a dependency graph build a presenter bound to a given view.
     */
    public interface PresenterFactory {
        SetPasswordPresenter create(PasswordResetCallback view);
    }
    @NotNull
    private final PasswordTimestamp passwordStorage;
    @NotNull
    private final BackendApi apiService;
    @NotNull
    private final PasswordResetCallback view;

    @NotNull
    public static final /* synthetic */ PasswordResetCallback access$getView$p(SetPasswordPresenter $this) {
        return $this.view;
    }

    @Override
    public void onSignUpSuccess(@NotNull UserData userData) {
        Intrinsics.checkNotNullParameter(userData, "userData");

        UserRequest request = new UserRequest();
        request.setUserData(userData);

        // Wraps the error handling as a one-argument Function1 whose invoke casts its argument to
        // Throwable and returns Unit.
        final class ErrorHandler extends Lambda implements Function1 {
            ErrorHandler() {
                super(1);
            }

            public final void handle(@NotNull Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                BackendError be = BackendErrorMapper.INSTANCE.extractBackendError(e);
                if (be != null) {
                    SetPasswordPresenter.access$getView$p(SetPasswordPresenter.this).showError(be);
                } else {
                    SetPasswordPresenter.access$getView$p(SetPasswordPresenter.this).showGenericError();
                }
            }

            @Override
            public Object invoke(Object obj1) {
                this.handle((Throwable) obj1);
                return Unit.INSTANCE;
            }
        }
        final Function1 errorHandler = new ErrorHandler();


        // Both callbacks run on the main thread, which the view's dialogs and activity changes
        // rely on.
        apiService.updateUserAccount(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> onPasswordChanged(SetPasswordPresenter.this),
                        throwable -> invokeFunction(errorHandler, throwable));

    }

    @Override
    public boolean checkCredentials(String password1, String password2) {
        Intrinsics.checkNotNullParameter(password1, "password1");
        Intrinsics.checkNotNullParameter(password2, "password2");
        // Both values must be non-empty and equal before the validator runs; "secret1" and
        // "secret2" fail on equality and never reach isValid.
        return password1.length() > 0 &&
                password2.length() > 0 &&
                Intrinsics.areEqual(password1, password2) &&
                PasswordValidator.instance.isValid(password1);
    }

    private static final void invokeFunction(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void onPasswordChanged(SetPasswordPresenter this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The stored timestamp is invalidated before the view is notified, so it is already
        // cleared when the view reacts.
        this$0.passwordStorage.invalidate();
        this$0.view.onResetStarted();
    }


    /**
     * The not-null checks throw at construction if any argument is null.
     */
    public SetPasswordPresenter(@NotNull PasswordResetCallback view, @NotNull PasswordTimestamp passwordStorage, @NotNull BackendApi apiService) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(passwordStorage, "passwordStorage");
        Intrinsics.checkNotNullParameter(apiService, "apiService");

        this.passwordStorage = passwordStorage;
        this.view = view;
        this.apiService = apiService;
    }

}
