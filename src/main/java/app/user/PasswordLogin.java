/*
 * Authenticates the current user with a password. It reads the account name from the first user
 * data value and sends it with the password to the backend. Nothing runs until the returned
 * Completable is subscribed. Only one user value is used, even if the data stream keeps emitting.
 */
package app.user;

import eu.syrelio.api.model.signup.password.AuthRequest;
import eu.syrelio.api.model.user.User;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import app.network.BackendApi;
import app.resource.ResourceExtensionsKt;

import functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordLogin {
    private final BackendApi apiService;
    private final UserViewModel userDataRepository;

    public PasswordLogin(BackendApi apiService, UserViewModel userDataRepository) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(userDataRepository, "userDataRepository");
        this.apiService = apiService;
        this.userDataRepository = userDataRepository;
    }

    public final Completable loginWithPassword(final String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        Observable h10 = this.userDataRepository.getData();
        Intrinsics.checkNotNullExpressionValue(h10, "<get-data>(...)");
        // firstOrError fails with NoSuchElementException if the values stream ends before any user
        // arrives. toObservable only turns the Single back into an Observable for
        // flatMapCompletable.
        Observable observable = ResourceExtensionsKt.dataValues(h10).firstOrError().toObservable();
        final Function1 function1 = new Function1() {
            public final CompletableSource apply(User it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The request runs on the io scheduler and its result is delivered on the Android
                // main thread, so completion and error handlers can touch views.
                return PasswordLogin.this.apiService.authenticate(false, new AuthRequest(it.getMbAccountName(), password)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }

            @Override // functions.Function1
            public Object invoke(Object user) {
                return apply((User) user);
            }
        };
        Completable v02 = observable.flatMapCompletable(new Function() {
            @Override // io.reactivex.functions.Function
            public final CompletableSource apply(Object p0) {
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (CompletableSource) function1.invoke(p0);
            }
        });
        Intrinsics.checkNotNullExpressionValue(v02, "flatMapCompletable(...)");
        return v02;
    }
}
