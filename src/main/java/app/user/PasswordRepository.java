/*
 * Changes the user's password on the backend and feeds the returned user into the view model.
 * updatePassword wraps the options in a UserData inside a UserRequest and sends it through
 * updateUser. Each response is converted with UserDataMapper, and the resulting User is passed to
 * UserViewModel.onUserLoaded before subscribers receive it.
 */
package app.user;

import androidx.annotation.NonNull;

import app.network.BackendApi;

import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.signup.UserRequest;
import eu.syrelio.api.model.user.PasswordOptions;
import eu.syrelio.api.model.user.User;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Репозиторий для изменения пароля пользователя
 */
public final class PasswordRepository {

    private final BackendApi apiService;
    private final UserViewModel dataRepository;

    public PasswordRepository(final @NonNull BackendApi apiService,
                              final @NonNull UserViewModel dataRepository) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(dataRepository, "dataRepository");
        this.apiService = apiService;
        this.dataRepository = dataRepository;
    }

    @NonNull
    public Observable<User> updatePassword(@NonNull final PasswordOptions parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        // Only the password options are set on the UserData; its other fields stay as a new
        // UserData leaves them.
        final UserRequest changePasswordRequest = new UserRequest();
        final UserData userData = new UserData();
        userData.setPasswordOptions(parameter);
        changePasswordRequest.setUserData(userData);
        final Function1 userMapper = UserDataMapper.INSTANCE;
        // The call is subscribed on the io scheduler and observed on the main thread, so the
        // mapping and the view model update both run on the main thread.
        final Observable<User> observable = apiService.updateUser(changePasswordRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function() {
                    @Override
                    public final Object apply(final Object o) {
                        return mapUser(userMapper, o);
                    }

                    private User mapUser(Function1 function1, Object p0) {
                        Intrinsics.checkNotNullParameter(function1, "$tmp0");
                        Intrinsics.checkNotNullParameter(p0, "p0");
                        return (User) function1.invoke(p0);
                    }
                });
        final Function1<User, Unit> userSaver = new Function1<User, Unit>() {
            @Override
            public Unit invoke(final User user) {
                dataRepository.onUserLoaded(user);
                return Unit.INSTANCE;
            }
        };
        // doOnNext calls onUserLoaded for each user before passing it downstream, so the view
        // model is updated ahead of the caller's own handler.
        final Observable<User> savedUser = observable.doOnNext(new Consumer() {
            @Override
            public final void accept(final Object o) {
                invokeConsumer(userSaver, o);
            }

            private final void invokeConsumer(Function1 function1, Object p0) {
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(p0);
            }
        });
        Intrinsics.checkNotNullExpressionValue(savedUser, "doOnNext(...)");
        return savedUser;
    }

}
